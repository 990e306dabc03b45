package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders contract combo entries: a placeholder shows its text in grey, any other entry its
 * description. One instance serves every combo.
 */
public class ContractRenderer extends DefaultListCellRenderer {
    public static final ContractRenderer INSTANCE = new ContractRenderer();

    private ContractRenderer() {
    }

    public Component getListCellRendererComponent(final JList list, final Object value, final int index,
            final boolean isSelected, final boolean cellHasFocus) {
        final boolean placeholder = value instanceof ComboPlaceholder;
        final Object shown = placeholder ? ((ComboPlaceholder) value).getText() : value;
        super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
        if (placeholder && !isSelected) {
            setForeground(java.awt.Color.GRAY);
        }
        return this;
    }
}
