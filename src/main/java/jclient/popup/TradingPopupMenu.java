/*
 * Extends the base order popup into a full trading menu with Create, Attach, Info and Modify
 * submenus and separate order, quote and cancel items. The constructor must store the hotkey
 * handler and create the action group before the items and the menu are built, because both read
 * them. Each showing first refreshes the info actions and the visibility or enabled state of the
 * items from the selection. It then lets the base class update the action group and display the
 * menu, and last adjusts the send and transmit menu states from those updated actions.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.Box;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.InfoMenuActions;
import jclient.Order;
import jclient.page.ActionMenuItem;
import jclient.page.ActionRegistry;

import jfix.InstrumentType;

import pelbetec.selection.HotkeyContext;

import veldaren.HotkeyMenuItem;
import veldaren.MenuUtils;
import veldaren.SubMenu;

import trader.common.BorderFactory2;
import trader.common.data.table.ProfilableTable;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;

public class TradingPopupMenu extends BaseOrderPopupMenu {
    private static AppContext tradingChannel() {
        return AppContext.getInstance();
    }

    private final SubMenu createItem = new SubMenu("Create");
    private final SubMenu attachItem = new SubMenu("Attach");
    private final SubMenu infoItem = new SubMenu(Tags.INFO);

    private InfoMenuActions tradingMenu;
    /**
     * Kept here because the base class stores only the OrderActions made from it, while
     * createMenuItem and showAt need the handler itself.
     */
    private final HotkeyHandler hotkeyGroup2;

    private final JMenuItem orderItem;
    private final JMenuItem quoteItem;
    private final JMenuItem menuItem;

    public static TableMouseHandler create(HotkeyHandler hotkeyGroup, ProfilableTable t) {
        return new TableMouseHandler(hotkeyGroup, t);
    }

    public TradingPopupMenu(HotkeyHandler hotkeyHandler) {
        this.hotkeyGroup2 = hotkeyHandler;
        // initHotkeys must run before the getHotkeyGroup calls below, which would otherwise return
        // null, and the three items must exist before buildMenu adds them.
        initHotkeys(hotkeyGroup2);
        orderItem = getHotkeyGroup().getOrderAction().createMenuItem();
        quoteItem = createMenuItem(Tags.QUOTE, ActionRegistry.QUOTE);
        menuItem = getHotkeyGroup().getCancelAction().createMenuItem();
        buildMenu();
    }

    private JMenuItem createMenuItem(trader.common.tag.MenuTag id , ActionRegistry ca){
        return new HotkeyMenuItem(new ActionMenuItem(id, false, ca, tradingChannel().getActionContext()),
                hotkeyGroup2.getHotkeyMgr(), ca.getActionClass()) ;
    }

    @Override
    protected void buildMenu() {
        // The base build leaves the edit action in the Modify submenu. clearMenu below removes the
        // base items from the popup, while Modify keeps its items and also gains the amend
        // actions.
        super.buildMenu();

        tradingMenu = new InfoMenuActions(tradingChannel());

        MenuUtils.configure(attachItem);
        attachItem.add(getHotkeyGroup().getAttachBracketAction());
        attachItem.add(getHotkeyGroup().getAttachStopAction());
        attachItem.add(getHotkeyGroup().getAttachTrailingStopAction());
        attachItem.add(getHotkeyGroup().getAttachProfitTakerAction());
        attachItem.add(getHotkeyGroup().getAttachOrderAction());

        createItem.add(getHotkeyGroup().getCreateBuyAction());
        createItem.add(getHotkeyGroup().getCreateSellAction());

        addModifyItem(getHotkeyGroup().getAmendAction());

        if (tradingChannel().isExtendedModifyEnabled()) {
            addModifyItem(getHotkeyGroup().getExtendedAmendAction());
        }

        MenuUtils.configure(infoItem);
        infoItem.add(tradingMenu.getContractInfoAction());
        infoItem.add(tradingMenu.getMarketInfoAction());

        // Only the popup is cleared, so the submenus filled above keep their items and are added
        // again in the order that follows.
        clearMenu();
        if (tradingChannel().needsMenuSpacer()) {
            addItem(new JMenuItem(""));
        }
        addPopupItem(getHotkeyGroup().getTradeAction());
        addItem(Box.createVerticalStrut(5));
        addSeparator();
        addItem(Box.createVerticalStrut(5));
        addPopupItem(getHotkeyGroup().getSendAction());
        addPopupItem(getHotkeyGroup().getTransmitAction());
        addPopupItem(getHotkeyGroup().getDuplicateAction());
        addPopupItem(getHotkeyGroup().getReverseAction());
        addItem(menuItem);

        addPopupItem(getHotkeyGroup().getDetailsAction());
        addSeparator();
        addItem(attachItem);
        addItem(createItem);

        addModifyMenu();

        addSeparator();
        addPopupItem(getHotkeyGroup().getCloseAction());
        addSeparator();
        addItem(infoItem);
        addPopupItem(getHotkeyGroup().getHistoryAction());

        addItem(orderItem);
        JPopupMenu.Separator sep = new JPopupMenu.Separator();
        BorderFactory2.matchBorder((Component) quoteItem, (Component) sep);
        addItem(sep);
        addItem(quoteItem);
    }

    @Override
    public void registerHotkeys() {
        super.registerHotkeys();
        AppContext con = tradingChannel();
        // Besides the popup registered by the base call, each submenu is registered against the
        // same selector, and only Info uses registerNested.
        con.getHotkeyManager().getMenuRegistry().register((MenuElement) createItem, getSelector());
        con.getHotkeyManager().getMenuRegistry().register((MenuElement)attachItem, getSelector());
        con.getHotkeyManager().getMenuRegistry().registerNested((MenuElement)infoItem, getSelector());
        con.getHotkeyManager().getMenuRegistry().register((MenuElement)this.getModifyMenu(), getSelector());
    }

    @Override
    public void showAt(JTable table, Order selection, Point p) {

        tradingMenu.update(selection);
        {
            // enabled is false only for a selected order whose contract is closed; with no
            // selection it stays true.
            boolean enabled = (selection == null) || !selection.getContract().isClosed();
            boolean isSpred = (selection != null) && selection.isSpread();
            HotkeyContext context;
            // The trading-window check comes from the page of a CustomTable, and otherwise from
            // the stored hotkey handler.
            if (table instanceof CustomTable) context = HotkeyContext.fromPage(((CustomTable)table).page());
            else context = HotkeyContext.fromHotkeyHandler(hotkeyGroup2);
            createItem.setVisible(context.isTradingWindow() && enabled);
            {
            	boolean spr2 = AppContext.getInstance().getTradingSettings().isEnabled();
                // The order item needs trading enabled, an order that can order and an orderable
                // contract; for example, a null selection hides it.
                boolean ok2 = spr2 && (selection != null) && selection.canOrder() && selection.getContract().isOrderable();

            	boolean ok = spr2 && ok2 && enabled;
            	orderItem.setVisible(ok);
            }
            // Quote is enabled only for an option order on an open contract.
            quoteItem.setEnabled((selection != null) && (selection.getInstrumentType() == InstrumentType.OPTION) && enabled);
            {
	            // Attach, Modify and the cancel item are disabled for spread orders, and Attach
	            // also needs a selection that can attach.
	            boolean ok = !isSpred && (selection != null) && selection.canAttach() && enabled;
	            attachItem.setEnabled(ok);
            }
            {
            	boolean ok = enabled && !isSpred;
                getModifyMenu().setEnabled(ok);
            }
            {
            	boolean ok = !isSpred;
                menuItem.setEnabled(ok);
            }
        }

        // updateOrderItems runs after the base showAt, which updates the action group for this
        // selection, so it reads the refreshed enabled states.
        super.showAt(table, selection, p);
        updateOrderItems(selection);
    }

    @Override
    public void onSelectionChanged(Object sel) {
        tradingMenu.update((Order) sel);

        // A selection change always shows Create, without the trading-window and closed-contract
        // checks that showAt makes.
        createItem.setVisible(true);
        super.onSelectionChanged(sel);
        updateOrderItems((Order) sel);
    }

    /**
     * Updates the send items for the given order.
     * @param order the selected order
     */
    private void updateOrderItems(Order order) {
        {
        	trader.action.ToolbarAction tra = getHotkeyGroup().getSendAction();
        	boolean ok = getHotkeyGroup().getSendAction().isEnabled();
            boolean e = false;
        	// Send stays enabled in the menu only if the action is enabled and the order is not
        	// yet transmitted; for example, an enabled action on a transmitted order gives false.
        	if (ok) e = !order.getStatus().isTransmitted();
        	tra.setMenuEnabled(e);
        }
        {
        	trader.action.ToolbarAction tra = getHotkeyGroup().getTransmitAction();
        	boolean ok = getHotkeyGroup().getTransmitAction().isEnabled();
            // Transmit's menu state mirrors the action's enabled state.
            tra.setMenuEnabled(ok);
        }
    }
}
