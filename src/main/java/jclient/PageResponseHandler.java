package jclient;

import elrelin.Contract;
import elrelin.SecurityDefinition;

/**
 * Puts the contract of a page request's answer on the page made for it, as a ticker row after
 * the page's rows.
 */
class PageResponseHandler implements SelectionHandler {

    final OrderData page;

    PageResponseHandler(OrderData page) {
        this.page = page;
    }

    public void handle(SecurityDefinition definition, AppContext app, UpdateContext context) {
        if (definition.getContracts().size() > 0) {
            Instrument2 instrument = app.instruments.lookup((Contract) definition.getContracts().get(0));
            page.insertTicker(page.getRowCount(), instrument);
        }
    }
}
