package trader.common.quote;

import java.awt.event.MouseEvent;

/**
 * Shows the context menu of a quote panel on the popup trigger of its grid.
 */
class ContextMenuListener implements PopupListener
{
    private final ContextQuotePanel panel;

    ContextMenuListener(ContextQuotePanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onPopup(MouseEvent e)
    {
        ContextQuotePanel.showContextMenu(panel, e);
    }
}
