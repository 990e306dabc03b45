package jclient;

import belvalio.AbstractContent;

import pelbetec.HotkeyMgr;

import tordenex.OrderActionHandler;

import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.tab.BaseTab;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * A page of tickers as a tab of a trading window: its content is the page's rows, its table the
 * page's table, and its view a TickersTab, which shows the table and, when switched on, the
 * page's orders.
 */
public class TickersPage extends BaseTab {

    public static final TabKind TICKERS = new TabKind("Tickers");

    private final TickersTab view;

    /** The page's table as a source of the session's selection while it has the focus. */
    private final trader.common.RowFilter selection;

    private HotkeyHandler hotkeys;

    /**
     * @param settings the saved settings the page was made from (a MainContent), null for a new page
     * @param page the rows of the page
     */
    public TickersPage(AppContext context, AbstractContent settings, OrderData page) {
        super(context, settings, TICKERS);
        setContent(page);
        // The content is set first: the tab takes its session and layout from it.
        table = page.getTable() != null ? page.getTable() : new CustomTable(page);
        view = new TickersTab(this);
        // the tab follows its layout: built with it (the rapid order entry panel where the layout shows it) and again at each change
        view.changeLayout(view.getContentLayout());
        selection = context.getSelectionManager().register(table);
        // Keys typed in the page run the main window's hotkeys.
        table.bindHotkeys(context.getHotkeyManager(), pelbetec.selection.HotkeyContext.fromPage(page));
        // Off the rows, the page's grid popup.
        javax.swing.JScrollPane scroller = (javax.swing.JScrollPane) javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, table);
        if (scroller != null) {
            scroller.getViewport().setComponentPopupMenu(PageActions.createGridPopup(table));
            // contracts dropped off the rows land on the page too
            scroller.getViewport().setTransferHandler(table.getTransferHandler());
        }
    }

    /** The hotkeys of the page act on its rows; their orders come from the main window's default source. */
    @Override
    public synchronized HotkeyHandler getHotkeySet() {
        if (hotkeys == null) {
            hotkeys = new OrderActionHandler(context, OrderSource2.EMPTY, this);
        }
        return hotkeys;
    }

    /** A page of tickers docks the order wizard for its selected contract (Trading > Toggle Order Wizard). */
    @Override
    public boolean isOrderWizardEnabled() {
        return true;
    }

    @Override
    public HotkeyMgr getHotkeyManager() {
        return context.getHotkeyManager();
    }

    @Override
    public PageView getView() {
        return view;
    }

    /** The name of the page. */
    @Override
    public String getTitle() {
        return content.getName();
    }

    @Override
    public void close(TabFrame frame) {
        super.close(frame);
        selection.dispose();
        view.dispose();
    }
}
