/*
 * Builds the portfolio table's popup menu: two sort items, a separator and a Trade submenu whose
 * contents depend on the trade-items flag, the table's account type and the user's permissions.
 * Item listeners forward each click to the owning table, which carries out the action. updateState
 * then adapts the Trade submenu to the row the menu is shown for.
 */
package jalrotor.portfolio;

import jalrotor.AccountType2;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jfix.InstrumentType;
import jfix.OrderCodes;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;

import pelbetec.selection.SelectionModel;

import ji18n.Language;

import veldaren.JtsMenu;

import jutils.AdjustmentSettings;

import trader.common.action.SelectionPopupMenu;

import trader.common.tag.Tags;

import trader.common.ui.ColumnSelectTable;

class PortfolioMenu extends SelectionPopupMenu {
    private JMenuItem sortBySecTypeItem;
    private JMenuItem sortByPageOrderItem;
    private final JtsMenu menu;
    private final JMenuItem showItem;
    private final JMenuItem hideItem;
    /**
     * Protected so LiquidationMenu can enable or disable it by the close-positions permission.
     */
    protected final JMenuItem closePositionsItem;
    private final JMenuItem closeAllItem;
    private final JMenuItem liquidateItem;
    final PortfolioTable owner;

    public JMenu getMenu() {
        return this.menu;
    }

    PortfolioMenu(PortfolioTable table, SelectionModel selection, boolean showTradeItems) {
        super(selection);
        int flow = PortfolioTable.flowKey;
        this.sortBySecTypeItem = new JMenuItem(Language.getText("Sort_By_Sec_Type_Txt"));
        this.sortByPageOrderItem = new JMenuItem(Language.getText("Sort_By_Page_Order_Txt"));
        this.menu = new JtsMenu(Tags.TRADE);
        this.showItem = new JMenuItem(Tags.BUY.getText());
        this.hideItem = new JMenuItem(Tags.SELL.getText());
        this.closePositionsItem = new JMenuItem(Tags.CLOSE_POSITIONS.getText());
        this.closeAllItem = new JMenuItem(Tags.CLOSE_ALL_POSITIONS.getText());
        this.liquidateItem = new JMenuItem(Tags.LIQUIDATE.getText());
        this.owner = table;
        this.add(this.sortBySecTypeItem);
        this.add(this.sortByPageOrderItem);
        this.addSeparator();
        this.add(this.menu);
        // Buy and sell are added only when showTradeItems is true; close positions also needs the
        // table's account type to equal the default account handler.
        boolean enabled = showTradeItems;
        if (flow == 0) {
            if (enabled) {
                this.menu.add(this.showItem);
                this.menu.add(this.hideItem);
                if (flow == 0 && PortfolioTable.accountTypeOf(table) == AccountType2.DEFAULT.getHandler()) {
                    this.menu.add(this.closePositionsItem);
                }
            }

            // The four share-lending actions are added whenever the SLB feature is on, whether or
            // not showTradeItems is set, and are built with the table's hotkey manager.
            enabled = ColumnSelectTable.getInstance().isSlbEnabled();
        }

        if (flow == 0) {
            if (enabled) {
                this.menu.addSeparator();
                HotkeyMgr mgr = HotkeyAction.forComponent(table).getHotkeyMgr();
                this.menu.add(LoanSharesAction.INSTANCE.createMenuItem(mgr));
                this.menu.add(ReturnSharesAction.INSTANCE.createMenuItem(mgr));
                this.menu.add(RecallSharesAction.INSTANCE.createMenuItem(mgr));
                this.menu.add(RerateAction.INSTANCE.createMenuItem(mgr));
            }

            enabled = ColumnSelectTable.getInstance().getPermissions().canCloseAllPositions();
        }

        // Close all and liquidate need both the permission and the default account type; the
        // separator is added only when showTradeItems put buy and sell above it.
        if (enabled && PortfolioTable.accountTypeOf(table) == AccountType2.DEFAULT.getHandler()) {
            if (showTradeItems) {
                this.menu.addSeparator();
            }

            this.menu.add(this.closeAllItem);
            this.menu.add(this.liquidateItem);
        }

        // Listeners are attached even to items that were not added, so those items do nothing
        // until added; every listener forwards to the table.
        this.showItem.addActionListener(new ShowSelectedListener(this, table));
        this.hideItem.addActionListener(new HideSelectedListener(this, table));
        this.closePositionsItem.addActionListener(new ClosePositionsListener(this));
        this.closeAllItem.addActionListener(new CloseAllListener(this));
        this.liquidateItem.addActionListener(new ClosePortionAction(this));
        this.sortBySecTypeItem.addActionListener(new SortBySecTypeAction(this));
        this.sortByPageOrderItem.addActionListener(new SortActionListener(this));
        // When AdjustmentSettings.checkFlag is set, the shared PortfolioTable.flowKey is
        // increased, so later calls in this package that test it for 0 take their other branches.
        if (AdjustmentSettings.checkFlag) {
            flow++;
            PortfolioTable.flowKey = flow;
        }
    }

    /**
     * entry must not be null and must have an instrument type, since both are used directly to set
     * the labels.
     */
    public void updateState(PortfolioEntry entry) {
        int flow = PortfolioTable.flowKey;
        JtsMenu tradeMenu = this.menu;
        // The Trade submenu is disabled on group rows and enabled on every other row.
        boolean enabled = entry.isGroupRow();
        if (flow == 0) {
            enabled = !enabled;
        }

        tradeMenu.setEnabled(enabled);
        // The buy and sell labels are rebuilt for this row's instrument type, with side code '1'
        // for the buy item and '2' for the sell item.
        this.showItem.setText(OrderCodes.getSideLabel('1', entry.getInstrumentType().getCode()));
        this.hideItem.setText(OrderCodes.getSideLabel('2', entry.getInstrumentType().getCode()));
        PortfolioEntry current = entry;
        boolean hasLot;
        check: {
            // Only stock rows can count as carrying a lot; for any other type hasLot stays false
            // even when a lot is set.
            if (flow == 0) {
                if (current.getInstrumentType() != InstrumentType.STOCK) {
                    hasLot = false;
                    break check;
                }
                current = entry;
            }
            if (current.getExtra() != null) {
                hasLot = true;
            } else {
                hasLot = false;
            }
        }

        // buy and sell items are hidden for stock rows that carry a lot
        boolean hidden = hasLot;
        JMenuItem show = this.showItem;
        boolean showVisible = hidden;
        if (flow == 0) {
            showVisible = !showVisible;
        }

        show.setVisible(showVisible);
        JMenuItem hide = this.hideItem;
        boolean hideVisible = hidden;
        if (flow == 0) {
            hideVisible = !hideVisible;
        }

        hide.setVisible(hideVisible);
    }
}
