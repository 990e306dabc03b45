package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.OrderDefault;

import veldaren.HintLabel;
import veldaren.RangeIntField;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.document.AmountDocument;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;
import trader.order.entry.ComponentPanel;

/**
 * Panel of the precautions of algo orders: the largest size and the largest total value an algo
 * order of the order default may have. An empty field stands for ten times the precaution of
 * plain orders (see OrderDefault.getAlgoSizeCheckValue and convertAlgoTotalValue); the order
 * settings panel tells this panel its size and total value, so the hints beside the fields show
 * what an empty field stands for.
 */
public class ExtraAlgoPanel extends JPanel implements OrderChangeListener, OrderPanelPart {

    /** How many times the precaution of plain orders an empty algo field stands for. */
    private static final int FALLBACK_FACTOR = 10;

    private final RangeIntField sizeField = new RangeIntField(0, Integer.MAX_VALUE, 8);
    private final HintLabel sizeDisplay = HintLabel.create("");
    private final AmountDocument totalValueField = AmountDocument.create(8, false);
    private final JLabel currencyLabel = new JLabel();
    private final HintLabel totalValueDisplay = HintLabel.create("");

    public ExtraAlgoPanel() {
        super(new BorderLayout());
        JPanel fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.PAGE_AXIS));
        fieldsPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        ComponentPanel rows = new ComponentPanel(true);
        JPanel p = BorderFactory2.createRow(0);
        p.add(sizeField);
        p.add(BorderFactory2.createSmallSpacer());
        p.add(sizeDisplay);
        rows.addRow(new MenuTag("Algo_size_check"), p);

        p = BorderFactory2.createRow(0);
        p.add(totalValueField);
        p.add(BorderFactory2.createSpacer());
        p.add(currencyLabel);
        p.add(BorderFactory2.createSmallSpacer());
        p.add(totalValueDisplay);
        rows.addRow(new MenuTag("Algo_total_value"), p);
        fieldsPanel.add(rows);

        add(fieldsPanel, BorderLayout.WEST);
    }

    /**
     * The size precaution of plain orders changed: an empty algo size stands for ten times it.
     */
    public void quantityChanged(int quantity) {
        sizeDisplay.setText(Tags.SIZE_HINT.getText() + " " + ((long) quantity * FALLBACK_FACTOR));
    }

    /**
     * The total value precaution of plain orders changed: an empty algo total value stands for ten
     * times it.
     */
    public void totalValueChanged(double totalValue) {
        totalValueDisplay.setText(Tags.TOTAL_VALUE_HINT.getText() + " "
                + OrderSettingsPanel.formatNumber(totalValue * FALLBACK_FACTOR));
    }

    /**
     * Shows the algo precautions of the order default; the total value is in the currency of the
     * order default's total value.
     */
    public void load(OrderDefault order) {
        sizeField.setText(sizeText(order));
        totalValueField.setText(totalValueText(order));
        currencyLabel.setText(order.getTotalValueCurrency());
    }

    /**
     * Both fields are parsed before the order default is touched, so a FilterException leaves it
     * unchanged. An empty field is stored as unset.
     */
    public void save(OrderDefault order) throws FilterException {
        Number size = OrderSettingsPanel.parseField(sizeField, sizeText(order), true,
                Tags.INVALID_SIZE.getKey());
        Number totalValue = OrderSettingsPanel.parseField(totalValueField, totalValueText(order), false,
                Tags.INVALID_TOTAL_VALUE.getKey());

        order.setAlgoSizeCheck(size != OrderSettingsPanel.emptyMarker ? sizeField.getText() : "");
        order.setAlgoTotalValue(totalValue == OrderSettingsPanel.emptyMarker ? null
                : Double.valueOf(totalValue.doubleValue()));
    }

    /**
     * Whether the fields show other precautions than the order default stores.
     */
    public boolean hasChanges(OrderDefault orig) {
        return !AdjustmentSettings.stringsEqual(sizeText(orig), sizeField.getText())
                || OrderSettingsPanel.isSameValue(orig.getAlgoTotalValue(), totalValueField.getText());
    }

    private static String sizeText(OrderDefault order) {
        return order.getAlgoSizeCheck() == null ? "" : order.getAlgoSizeCheck();
    }

    /** A null or negative algo total value shows as an empty field. */
    private static String totalValueText(OrderDefault order) {
        Double value = order.getAlgoTotalValue();
        return value == null || value < 0 ? "" : OrderSettingsPanel.formatNumber(value);
    }
}
