/*
 * Makes a split pane's divider thin and removes its borders. install puts a new delegate on the
 * pane, clears the pane's border and sets a 5 pixel divider. createDefaultDivider gives the
 * divider an empty border.
 */
package veldaren.plaf;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane delegate with a thin divider and no borders.
 */
public class JtsSplitPaneUI extends BasicSplitPaneUI {
    private static final int DIVIDER_SIZE = 5;

    public static ComponentUI createUI(final JComponent c) {
        return new JtsSplitPaneUI();
    }

    /** Puts this delegate on the split pane. */
    public static void install(final JSplitPane splitPane) {
        // The UI is set first because installing it may set the border and divider size from the
        // look and feel; setting them afterwards keeps these values.
        splitPane.setUI(new JtsSplitPaneUI());
        splitPane.setBorder(null);
        splitPane.setDividerSize(DIVIDER_SIZE);
    }

    public BasicSplitPaneDivider createDefaultDivider() {
        final BasicSplitPaneDivider divider = super.createDefaultDivider();
        divider.setBorder(BorderFactory.createEmptyBorder());
        return divider;
    }
}
