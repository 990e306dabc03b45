package veldaren;

import java.awt.Component;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * The tabs on the left and a side panel on the right; the tabs take the extra width.
 */
public class TabbedSplitPane extends JSplitPane {
    private final JTabbedPane tabbedPane;

    public TabbedSplitPane(final JTabbedPane tabbedPane, final Component sidePanel) {
        super(HORIZONTAL_SPLIT, true, tabbedPane, sidePanel);
        this.tabbedPane = tabbedPane;
        setResizeWeight(1.0);
        setBorder(null);
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }
}
