/*
 * Extends the portfolio popup menu with items to create a ticker and to set or remove the
 * last-liquidation mark, and ties the close-positions item to the user's permission.
 */
package jalrotor.portfolio;

import javax.swing.JMenuItem;

import ji18n.Language;

import pelbetec.selection.SelectionModel;

import trader.common.ui.ColumnSelectTable;

class LiquidationMenu extends PortfolioMenu {
    private JMenuItem createTickerItem;
    private JMenuItem setLiquidationItem;
    private JMenuItem removeLiquidationItem;
    final PortfolioTable owner2;

    LiquidationMenu(PortfolioTable table, SelectionModel selection, boolean showItems) {
        super(table, selection, showItems);
        this.createTickerItem = new JMenuItem(Language.getText("Create_Ticker"));
        this.setLiquidationItem = new JMenuItem(Language.getText("Set_last_liquidation"));
        this.removeLiquidationItem = new JMenuItem(Language.getText("Remove_last_liquidation"));
        this.owner2 = table;
        // With showItems false the constructor returns here, so none of the three extra items is
        // added and none gets a listener, not even the remove item.
        if (PortfolioTable.flowKey == 0) {
            if (!showItems) {
                return;
            }

            this.add(this.createTickerItem);
            this.add(this.setLiquidationItem);
            this.add(this.removeLiquidationItem);
            this.createTickerItem.addActionListener(new TickerActionListener(this));
            this.setLiquidationItem.addActionListener(new MarkLastToLiquidateListener(this, table));
        }

        this.removeLiquidationItem.addActionListener(new UnmarkLastToLiquidateListener(this, table));
    }

    public void updateLiquidationState() {
        // The permission is read on each call, so this must be called again after permissions
        // change for the item's enabled state to follow them.
        this.closePositionsItem.setEnabled(ColumnSelectTable.getInstance().getPermissions().canClosePositions());
    }
}
