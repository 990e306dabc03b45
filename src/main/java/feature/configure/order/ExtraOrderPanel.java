package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import jfix.InstrumentType;
import jfix.OffsetUnitsType;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.document.AmountDocument;
import trader.common.tag.MenuTag;
import trader.common.tag.TagCheckBox;
import trader.order.entry.ComponentPanel;

/**
 * Panel of the extra order defaults: the offset of the limit price of a stop limit order from its
 * stop price, in an amount or in ticks (see trader.order.OrderPrice), and whether orders go to
 * SMART rather than to a directed destination. The SMART box applies neither to special security
 * types nor to the SMART_EXCLUDED type, like ValueItemSimple.
 */
public class ExtraOrderPanel extends JPanel implements OrderPanelPart {

    private final AmountDocument stopLimitOffsetField = AmountDocument.createDecimal(8, false);
    private final JComboBox unitCombo = new JComboBox();
    private final JCheckBox preferSmartCheck = new TagCheckBox(new MenuTag("Prefer_smart"));

    public ExtraOrderPanel() {
        super(new BorderLayout());
        OffsetUnitsType.fillCombo(unitCombo);

        JPanel fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.PAGE_AXIS));
        fieldsPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

        ComponentPanel rows = new ComponentPanel(true);
        JPanel p = BorderFactory2.createRow(0);
        p.add(stopLimitOffsetField);
        p.add(BorderFactory2.createSmallSpacer());
        p.add(unitCombo);
        rows.addRow(new MenuTag("Stop_limit_offset"), p);
        fieldsPanel.add(rows);
        fieldsPanel.add(BorderFactory2.wrap(preferSmartCheck, BorderLayout.WEST));

        add(fieldsPanel, BorderLayout.WEST);
    }

    public void load(OrderDefault order) {
        stopLimitOffsetField.setText(offsetText(order));
        unitCombo.setSelectedItem(unitOf(order));
        preferSmartCheck.setVisible(isSmartApplicable(order));
        preferSmartCheck.setSelected(order.isPreferSmart());
    }

    /**
     * A bad offset leaves the order default unchanged. An empty offset is stored as 0.
     */
    public void save(OrderDefault order) throws FilterException {
        Number offset = OrderSettingsPanel.parseField(stopLimitOffsetField, offsetText(order), false,
                "Invalid_stop_limit_offset");
        order.setStopLimitOffset(offset == OrderSettingsPanel.emptyMarker ? 0 : offset.doubleValue());
        order.setStopLimitOffsetUnit((OffsetUnitsType) unitCombo.getSelectedItem());
        if (isSmartApplicable(order)) {
            order.setPreferSmart(preferSmartCheck.isSelected());
        }
    }

    /**
     * Whether the panel shows other values than the order default stores.
     */
    public boolean hasChanges(OrderDefault orig) {
        String text = stopLimitOffsetField.getText();
        return !AdjustmentSettings.stringsEqual(offsetText(orig), text.length() == 0 ? "0" : text)
                || !AdjustmentSettings.objectsEqual(unitOf(orig), unitCombo.getSelectedItem())
                || isSmartApplicable(orig) && orig.isPreferSmart() != preferSmartCheck.isSelected();
    }

    private static String offsetText(OrderDefault order) {
        return OrderSettingsPanel.formatNumber(order.getStopLimitOffset());
    }

    /** An order default without a unit counts its offset as an amount. */
    private static OffsetUnitsType unitOf(OrderDefault order) {
        return order.getStopLimitOffsetUnit() == null ? OffsetUnitsType.AMOUNT : order.getStopLimitOffsetUnit();
    }

    private static boolean isSmartApplicable(OrderDefault order) {
        return !order.isSpecialSecType() && !InstrumentType.SMART_EXCLUDED.equals(order.getSecTypeEnum());
    }
}
