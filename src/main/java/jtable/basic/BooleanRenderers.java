package jtable.basic;

import javax.swing.JCheckBox;
import javax.swing.table.TableCellRenderer;

/**
 * Renderers of Boolean cells.
 */
public final class BooleanRenderers {

    /**
     * Shows a Boolean cell as a check box.
     */
    public static final TableCellRenderer CHECK_BOX = new ShadedRenderer(new JCheckBox());

    private BooleanRenderers() {
    }
}
