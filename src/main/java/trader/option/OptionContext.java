package trader.option;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.UpdateContext;

import jalrorio.proxy.ProxyBase;

import belvalio.OptionTraderContent;

import pelbetec.HotkeyMgr;

import trader.action.ActionContext;
import trader.option.data.OptionChainStore;
import trader.option.gui.OptionTableView;
import trader.option.gui.OptionView;

/**
 * The option trader window as its actions, hotkeys and content see it: the chains it works on,
 * the window and its saved content.
 */
public interface OptionContext extends ActionContext {
    /** The underlying and chains of the window. */
    OptionChainStore getStore();

    UpdateContext getWindow();

    /** The window as the holder of the option trader pages; null while the page is in none. */
    OptionPanel getTabs();

    /** The frame that messages and dialogs of the option trader are shown over. */
    JFrame getParentComponent();

    /** The filter that combo requests of the window go through. */
    ProxyBase getFilter();

    /** The hotkeys of the window. */
    HotkeyMgr getHotkeyContext();

    /** The saved content of the window. */
    OptionTraderContent getContent();

    /** The page of the window. */
    OptionView getView();

    /** The table of the strikes of the chains the window loaded. */
    OptionTableView getTableView();

    /** The session the window trades in: its instruments, orders and requests. */
    AppContext getTradingContext();

    /** What the orders of the window start from: the contract picked for them. */
    OptionOrderDefaults getOrderDefaults();

    /** Whether the window shows chains now; actions are off while it does not. */
    boolean isActive();

    void refreshView();

    /** The underlying joins the chains of the window, selected, where it is known and not there yet. */
    void addUnderlying();

    /** The selected chain leaves the window. */
    void deleteUnderlying();

    /** Lists the chains of the window again, as they now stand. */
    void query();

    /**
     * Takes the contracts that arrived for the chains into the window.
     *
     * @param select whether the first contract is selected
     * @param scroll whether the table scrolls to it
     */
    void update(Instrument2[] contracts, boolean select, boolean scroll);
}
