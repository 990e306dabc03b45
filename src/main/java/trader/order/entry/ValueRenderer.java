package trader.order.entry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jfix.InstrumentType;

/**
 * Shows the instrument types of a value combo by their display names; no selection shows the
 * given text.
 */
class ValueRenderer extends DefaultListCellRenderer {
    private final String emptyText;

    ValueRenderer(String emptyText) {
        this.emptyText = emptyText;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        Object shown = value instanceof InstrumentType ? ((InstrumentType) value).getDisplayName()
                : value == null ? emptyText : value;
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
