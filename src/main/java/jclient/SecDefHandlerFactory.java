package jclient;

import elrelin.SecDefRequester;
import elrelin.SecurityDefinition;
import jalrorio.ComboHandler;
import jalrorio.proxy.ProxyBase;

/**
 * Makes the handlers that take the security definitions of a query: for a place in the pages
 * (locator), or for a proxy that gets the combination built from them.
 */
public interface SecDefHandlerFactory {

    /**
     * The definitions build a combination at the locator; a proxy handler builds it for the proxy
     * with the symbol, exchange and currency of the query. Each handler is named by the symbol
     * asked for, which its messages and the first contract's description show.
     */
    SecDefHandlerFactory DEFAULT = new SecDefHandlerFactory() {
        public OrderActionHandler createLocatorHandler(SecDefQuery query, Locator locator, SecDefRequester requester) {
            OrderActionHandler handler = new OrderActionHandler(null, locator, true, requester);
            handler.name = query.getSymbol();
            return handler;
        }

        public OrderActionHandler createProxyHandler(final SecDefQuery query, final ProxyBase proxy, SecDefRequester requester) {
            return new OrderActionHandler(null, OrderActionHandler.UNSET_ID, true, requester) {
                {
                    name = query.getSymbol();
                }

                @Override
                protected void createCombo(SecurityDefinition defs, UpdateContext context) {
                    if (getComboGroup() != null) {
                        getComboGroup().addDefinition(defs);
                    } else {
                        new ComboHandler(this, defs, query.getSymbol(), query.getExchange(), query.getCurrency(), proxy, context);
                    }
                }
            };
        }
    };

    OrderActionHandler createLocatorHandler(SecDefQuery query, Locator locator, SecDefRequester requester);

    OrderActionHandler createProxyHandler(SecDefQuery query, ProxyBase proxy, SecDefRequester requester);
}
