package jclient;

import javax.swing.JFrame;

import jclient.page.ActionDispatcher;
import pelbetec.selection.HotkeyContext;
import trader.common.IconCatalog;

/**
 * The main trading window as its menus, listeners and actions see it. Only the main window is
 * one: it is never tracked as a plain window and never hands out the shared toolbar.
 */
public interface TradingMenu {

    /** The application context of the window. */
    AppContext getController();

    /** The window itself, as owner of the dialogs and windows it opens. */
    JFrame getWindow();

    /** The order ticket of the window, null until it was created. */
    OrderTicket getOrderTicket();

    /** The pages of the window, their current page and its actions. */
    ActionDispatcher getActionDispatcher();

    /** The actions of the current page. */
    ActionDispatcher.ActionSet getActionSet();

    /** The trade actions the popup menus and toolbars of the window share. */
    TradeActions getTradeActions();

    /** Rebuilds the items of the window's menu, so they match the current state. */
    void refreshItems();

    /** Rebuilds the select menu from the current pages. */
    void updateSelectMenu();

    /** Rebuilds the show menu from the current windows. */
    void updateShowMenu();

    /** Brings the checked state of the items in line with the settings. */
    void syncItems();

    /** Shows the bulletins received so far. */
    void showBulletins();

    /** Updates the prices of the current page. */
    void onUpdatePrices();

    /** Shows the alert state in the window. */
    void setAlertIcon(IconCatalog icon);

    /** The clock mark of the window, which glows while a time condition of an order is met. */
    ClockIcon getClockIcon();

    /** What the selection of the window's tables goes to (MenuSelectionListener): its trade actions. */
    default TradeActions getSelectionProcessor() {
        return getTradeActions();
    }

    /** The context the selection is judged in: that of the page the window shows, if any. */
    default HotkeyContext getSelectionOptions() {
        OrderData page = getController() == null ? null : getController().getActivePage();
        return page == null ? HotkeyContext.nonTradingPage : HotkeyContext.fromPage(page);
    }

    /** Called once the workspace of the window may be used. */
    void onWorkspaceEnable();

    /** Called before the window closes. */
    void onCloseFrame();
}
