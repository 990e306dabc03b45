package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table delegate of the application: no grid, no gap between cells.
 */
public class BaseTableUI extends BasicTableUI {
    public static ComponentUI createUI(final JComponent c) {
        return new BaseTableUI();
    }

    public void installUI(final JComponent c) {
        super.installUI(c);
        table.setShowGrid(false);
        table.setIntercellSpacing(new java.awt.Dimension(0, 0));
    }
}
