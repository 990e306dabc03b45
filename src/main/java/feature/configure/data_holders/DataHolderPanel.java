package feature.configure.data_holders;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import feature.configure.order.OrderSettingsPanel;

import belvalio.OrderDefault;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.document.AmountDocument;
import trader.common.tag.MenuTag;
import trader.order.entry.ComponentPanel;

/**
 * The holder section of the order defaults: the offsets from which an order takes the prices that
 * it holds in fields of its own (see norrivio.attribs.holder): the stop offset of its stop price,
 * the trailing offset of its trailing amount and the offset of a relative order. An empty field
 * stands for 0.
 */
public class DataHolderPanel extends JPanel {

    private final AmountDocument m_stopOffsetField = AmountDocument.createDecimal(8, false);
    private final AmountDocument m_trailingOffsetField = AmountDocument.createDecimal(8, false);
    private final AmountDocument m_relativeOffsetField = AmountDocument.createDecimal(8, false);

    public DataHolderPanel() {
        super(new BorderLayout());
        ComponentPanel rows = new ComponentPanel(true);
        rows.addRow(new MenuTag("Stop_offset"), m_stopOffsetField);
        rows.addRow(new MenuTag("Trailing_offset"), m_trailingOffsetField);
        rows.addRow(new MenuTag("Relative_offset"), m_relativeOffsetField);
        rows.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        add(BorderFactory2.wrap(rows, BorderLayout.NORTH), BorderLayout.WEST);
    }

    public void load(OrderDefault order) {
        m_stopOffsetField.setText(OrderSettingsPanel.formatNumber(order.getStopOffset()));
        m_trailingOffsetField.setText(OrderSettingsPanel.formatNumber(order.getTrailingOffset()));
        m_relativeOffsetField.setText(OrderSettingsPanel.formatNumber(order.getRelativeOffset()));
    }

    /**
     * All three offsets are parsed before the order default is touched, so a FilterException
     * leaves it unchanged.
     */
    public void save(OrderDefault order) throws FilterException {
        double stopOffset = parse(m_stopOffsetField, order.getStopOffset(), "Invalid_stop_offset");
        double trailingOffset = parse(m_trailingOffsetField, order.getTrailingOffset(), "Invalid_trailing_offset");
        double relativeOffset = parse(m_relativeOffsetField, order.getRelativeOffset(), "Invalid_relative_offset");
        order.setStopOffset(stopOffset);
        order.setTrailingOffset(trailingOffset);
        order.setRelativeOffset(relativeOffset);
    }

    /** Whether the fields show other offsets than the order default stores. */
    public boolean hasChanges(OrderDefault orig) {
        return isChanged(orig.getStopOffset(), m_stopOffsetField)
                || isChanged(orig.getTrailingOffset(), m_trailingOffsetField)
                || isChanged(orig.getRelativeOffset(), m_relativeOffsetField);
    }

    /** An empty field counts as 0; text that is not a number counts as unchanged. */
    private static boolean isChanged(double stored, AmountDocument field) {
        String text = field.getText();
        return OrderSettingsPanel.isSameValue(Double.valueOf(stored), text.length() == 0 ? "0" : text);
    }

    private static double parse(AmountDocument field, double stored, String invalidMessageKey)
            throws FilterException {
        Number value = OrderSettingsPanel.parseField(field, OrderSettingsPanel.formatNumber(stored), false,
                invalidMessageKey);
        return value == OrderSettingsPanel.emptyMarker ? 0 : value.doubleValue();
    }
}
