package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Moves the tab selection in the direction matching the tab placement.
 */
class TabPlacementAction extends AbstractAction
{
    private TabPlacementAction()
    {

    }

    /**
     * Navigate the selected tab according to the tab placement.
     * @param evt action event from the tabbed pane.
     */
    public void actionPerformed(final ActionEvent evt)
    {
        final JTabbedPane tabbedPane = (JTabbedPane)evt.getSource();
        // Assumes the pane's UI is a TabbedUi; any other UI makes the cast throw.
        final TabbedUi tabbedUi = (TabbedUi) tabbedPane.getUI();
        final int tabPlacement = tabbedPane.getTabPlacement();
        // Top and bottom tabs move horizontally, while left and right tabs move vertically.
        if (tabPlacement == SwingConstants.TOP ||
            tabPlacement == SwingConstants.BOTTOM)
        {
            TabbedUi.navigateHorizontally(tabbedUi, 7);
        }
        else
        {
            TabbedUi.navigateVertically(tabbedUi, SwingConstants.TOP);
        }
    }

    TabPlacementAction(final TabPlacementAccess access)
    {
        this();
    }
}
