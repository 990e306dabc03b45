package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

import veldaren.ResizableSplitPane;

/**
 * A dialog of three panels: a left and a right one side by side on top, a bottom one below,
 * with a divider between the two rows that the user may move (its place is remembered by the
 * split pane). The panels are arranged by the dialog's layout strategy (SplitLayout).
 */
class SplitPaneDialog extends JDialog {

    private final JPanel topPanel = new JPanel(new BorderLayout());
    private final JPanel leftPanel;
    private final JPanel rightPanel;
    private final JPanel bottomPanel;
    private final double resizeWeight;
    private final int bottomInset;
    private final LayoutStrategy layout = new SplitLayout(this, null);
    private ResizableSplitPane splitPane;

    /**
     * The dialog of the panels; resizeWeight is the share of extra height the top row takes,
     * bottomInset the room the bottom panel needs beside its own width.
     */
    SplitPaneDialog(Frame owner, String title, JPanel leftPanel, JPanel rightPanel, JPanel bottomPanel,
            double resizeWeight, int bottomInset) {
        super(owner, title, false);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.resizeWeight = resizeWeight;
        this.bottomInset = bottomInset;
        getContentPane().setLayout(new BorderLayout());
        topPanel.add(leftPanel, BorderLayout.CENTER);
        topPanel.add(bottomPanel, BorderLayout.SOUTH);
        layout.layoutComponents(true, false);
    }

    /** The size the panels need, laid out by the dialog's strategy. */
    public Dimension getPreferredSize() {
        return layout == null ? super.getPreferredSize() : layout.preferredSize(false, false);
    }

    static JPanel getTopPanel(SplitPaneDialog dialog) { return dialog.topPanel; }
    static JPanel getLeftPanel(SplitPaneDialog dialog) { return dialog.leftPanel; }
    static JPanel getRightPanel(SplitPaneDialog dialog) { return dialog.rightPanel; }
    static JPanel getBottomPanel(SplitPaneDialog dialog) { return dialog.bottomPanel; }
    static ResizableSplitPane getSplitPane(SplitPaneDialog dialog) { return dialog.splitPane; }
    static void setSplitPane(SplitPaneDialog dialog, ResizableSplitPane pane) { dialog.splitPane = pane; }
    static double getResizeWeight(SplitPaneDialog dialog) { return dialog.resizeWeight; }
    static int getBottomInset(SplitPaneDialog dialog) { return dialog.bottomInset; }

    static Dimension getPreferredSizeOf(SplitPaneDialog dialog, Component component) {
        return component.getPreferredSize();
    }
}
