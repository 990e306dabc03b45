package jalrotor.marketvalue;

import java.awt.event.MouseEvent;

import jtable.basic.IeHotkeyHandler;

/**
 * Header of the market value table; it shows its column tooltips only for events the account
 * views allow tooltips for.
 */
class MarketValueTableHeader extends IeHotkeyHandler {
    final MarketValueTable table;

    MarketValueTableHeader(MarketValueTable table) {
        super(table.getColumnModel());
        this.table = table;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        return jalrotor.base.AccountViewPanel.isTooltipEvent(e) ? super.getToolTipText(e) : null;
    }
}
