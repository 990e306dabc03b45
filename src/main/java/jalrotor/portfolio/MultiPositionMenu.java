package jalrotor.portfolio;

import pelbetec.selection.HotkeySelection;

/**
 * Popup menu of a portfolio table when several positions are selected: the liquidation menu,
 * with its ticker and last-to-liquidate items only when showItems is set.
 */
public class MultiPositionMenu extends LiquidationMenu {

    MultiPositionMenu(PortfolioTable table, HotkeySelection selection, boolean showItems) {
        super(table, selection, showItems);
    }

    /** Brings the menu up to date with the current permissions before it is shown again. */
    public void refresh() {
        updateLiquidationState();
    }
}
