package trader.common.quote;

import java.awt.event.ActionEvent;

import trader.action.ToolbarAction;

import trader.common.IconCatalog;

/**
 * Switches a quote panel between its grid and its lookup fields.
 */
class ToggleAction extends ToolbarAction
{
    private final QuotePanel panel;

    ToggleAction(QuotePanel panel, String title, IconCatalog icon)
    {
        super(title, icon);
        this.panel = panel;
    }

    @Override
    public void a(ActionEvent e)
    {
        QuotePanel.changeMode(panel);
    }
}
