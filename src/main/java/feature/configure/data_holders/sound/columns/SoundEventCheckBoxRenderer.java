/*
 * Renders table cells with one check box and sets its colours by SoundEventBaseColumn.flowState:
 * while that is zero, selected rows take the table's selection colours and other rows its normal
 * colours; otherwise only the background is reset to the table's.
 */
package feature.configure.data_holders.sound.columns;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import jtable.basic.ShadedRenderer;

public class SoundEventCheckBoxRenderer extends ShadedRenderer {
    /**
     * The private constructor makes this the only instance, so the check box handed to the
     * superclass is reused for every cell this renderer draws.
     */
    public static final SoundEventCheckBoxRenderer INSTANCE = new SoundEventCheckBoxRenderer();

    private SoundEventCheckBoxRenderer() {
        super(new JCheckBox());
    }

    @Override
    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean isSelected, boolean hasFocus, int row, int col) {
        int i = SoundEventBaseColumn.flowState;
        Component tableCellRendererComponent = super.getTableCellRendererComponent(jtable, obj, isSelected, hasFocus, row, col);
        if (i == 0) {
            if (isSelected) {
                tableCellRendererComponent.setForeground(jtable.getSelectionForeground());
                tableCellRendererComponent.setBackground(jtable.getSelectionBackground());
                if (i == 0) {
                    return tableCellRendererComponent;
                }
            }
            tableCellRendererComponent.setForeground(jtable.getForeground());
        }
        tableCellRendererComponent.setBackground(jtable.getBackground());
        return tableCellRendererComponent;
    }
}
