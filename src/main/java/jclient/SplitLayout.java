/*
 * Lays out a split-pane dialog and computes its preferred size. The left and right panels sit side
 * by side in a one-row grid on the top panel, above the bottom panel in a split pane. The split
 * pane is created lazily on the first layout and reused afterwards.
 */
package jclient;

import java.awt.Dimension;
import java.awt.GridLayout;
import veldaren.ResizableSplitPane;

class SplitLayout
    implements LayoutStrategy
{

    final SplitPaneDialog dialog;

    private SplitLayout(SplitPaneDialog splitPaneDialog)
    {
        super();
        dialog = splitPaneDialog;
    }

    public void layoutComponents(boolean flag, boolean flag1)
    {
        SplitPaneDialog.getTopPanel(dialog).setLayout(new GridLayout(1, 2, 0, 0));
        SplitPaneDialog.getTopPanel(dialog).add(SplitPaneDialog.getRightPanel(dialog));
        // The bottom panel leaves the top panel here because it goes into the split pane as its
        // own side.
        SplitPaneDialog.getTopPanel(dialog).remove(SplitPaneDialog.getBottomPanel(dialog));
        // The first call builds the pane with the top and bottom panels and the dialog's resize
        // weight. Later calls put both panels back into the existing pane.
        if(!AppContext.guard && SplitPaneDialog.getSplitPane(dialog) == null)
        {
            SplitPaneDialog.setSplitPane(dialog, new ResizableSplitPane(dialog, 0, SplitPaneDialog.getTopPanel(dialog), SplitPaneDialog.getBottomPanel(dialog)));
            SplitPaneDialog.getSplitPane(dialog).setResizeWeight(SplitPaneDialog.getResizeWeight(dialog));
            if(AppContext.guard)
            {
                SplitPaneDialog.getSplitPane(dialog).setLeftComponent(SplitPaneDialog.getTopPanel(dialog));
                SplitPaneDialog.getSplitPane(dialog).setRightComponent(SplitPaneDialog.getBottomPanel(dialog));
            }
        } else
        {
            SplitPaneDialog.getSplitPane(dialog).setLeftComponent(SplitPaneDialog.getTopPanel(dialog));
            SplitPaneDialog.getSplitPane(dialog).setRightComponent(SplitPaneDialog.getBottomPanel(dialog));
        }
        dialog.getContentPane().add(SplitPaneDialog.getSplitPane(dialog), "Center");
    }

    public Dimension preferredSize(boolean flag, boolean flag1)
    {
        Dimension dimension = SplitPaneDialog.getPreferredSizeOf(dialog, SplitPaneDialog.getLeftPanel(dialog));
        Dimension dimension1 = SplitPaneDialog.getPreferredSizeOf(dialog, SplitPaneDialog.getRightPanel(dialog));
        Dimension dimension2 = SplitPaneDialog.getPreferredSizeOf(dialog, SplitPaneDialog.getBottomPanel(dialog));
        // Two columns of the wider top panel plus a 15-pixel gap, unless the bottom panel plus its
        // inset is wider. For example, left 200 and right 180 wide, with a bottom panel 300 wide
        // and an inset of 10, give max(415, 310) = 415.
        int i = Math.max(Math.max(dimension.width, dimension1.width) * 2 + 15, dimension2.width + SplitPaneDialog.getBottomInset(dialog));
        // The taller top panel, plus the bottom panel, plus 15: heights 100, 120 and 80 give 215.
        int j = Math.max(dimension.height, dimension1.height) + dimension2.height + 15;
        return new Dimension(i, j);
    }

    SplitLayout(SplitPaneDialog splitPaneDialog, SplitDialogAccess access)
    {
        this(splitPaneDialog);
    }
}
