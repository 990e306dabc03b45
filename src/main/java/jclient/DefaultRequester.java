package jclient;

import java.awt.Window;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

/**
 * Where the security definitions that the main window asked for go: the chosen contracts become
 * ticker rows of the session's page that the locator names, from the locator's row on (at the end
 * where it names no row); a row there that the page's data source takes a symbol into shows the
 * first of them; an order that waited for its contract is placed on it instead. Its messages show over the main frame. As the main window's order
 * handler it also cancels orders.
 */
public class DefaultRequester implements SecDefRequester {

    private final AppContext context;

    public DefaultRequester(AppContext context) {
        this.context = context;
    }

    /** The main frame; before a main window was activated, the main window that shows. */
    public Window getWindow() {
        if (AppContext.getMainFrame() != null) {
            return AppContext.getMainFrame();
        }
        java.awt.Frame[] frames = java.awt.Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof TableView && frames[i].isShowing()) {
                return frames[i];
            }
        }
        return null;
    }

    /** Cancels the order, as the main window's order handler. */
    public boolean cancel(Order order) {
        return context.getOrderManager().cancelOrder(order);
    }

    public void requestDefs(Locator locator, DefList list, OrderActionHandler handler) {
        OrderDataList pages = context.getOrderDataList();
        int pageId = locator == null ? 0 : Math.max(locator.getPageId(), 0);
        if (handler != null && handler.getCreator() != null && list != null && list.size() > 0) {
            // an order waited for its contract (the rapid order entry's): it is placed on it, and
            // the locator's page shows it with its status
            context.getOrderService().createOrder(context.getInstruments().lookup((Contract) list.get(0)), handler.getCreator(),
                    pageId < pages.size() ? pages.get(pageId) : null, (trader.order.TransmitKey) null);
            return;
        }
        if (list == null || pageId >= pages.size()) {
            return;
        }
        OrderData page = pages.get(pageId);
        int index = locator == null ? -1 : locator.getIndex();
        int first = 0;
        RowType typed = index >= 0 && index < page.getRowCount() ? page.getRowAt(index) : null;
        if (typed != null && list.size() > 0 && page.getDataSource() != null && page.getDataSource().accepts(typed)) {
            // the row the symbol was typed into shows the first contract
            page.getDataSource().update(context.getInstruments().lookup((Contract) list.get(0)), typed);
            first = 1;
        }
        for (int i = first; i < list.size(); i++) {
            TickerRow row = new TickerRow(page);
            row.attachEc(context.getInstruments().lookup((Contract) list.get(i)));
            if (index >= 0 && index + i <= page.getRowCount()) {
                page.insertRow(index + i, row);
            } else {
                page.addRow(row);
            }
        }
    }
}
