/*
 * Runnable that turns each selected basket line into an order and sends it along one of several
 * paths. It first sets the trader's request count to the list size and uses that count as the
 * progress total. For each line it builds a BasketOrderCreator from the trader's order config,
 * rules and account, registers it under its order id, and sets a price on some lines. If a cached
 * security definition is found, the order is submitted directly. Otherwise a ContractLoader is
 * created and the contract is requested by conid, by a complete contract request, or by a lookup
 * on the line's security type.
 */
package tordenex;

import java.util.List;

import jclient.ContractRequest;
import jclient.SecDefRequest;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import jfix.ContractSpec;
import jfix.SecType;
import jutils.Log;

/**
 * Submits one order per list item for the basket. Every item must be a BasketLine, or the cast
 * below throws ClassCastException.
 */
class OrderSubmitTask implements Runnable {
    final List items;
    final AbstractBasketTrader basket;

    OrderSubmitTask(AbstractBasketTrader trader, List list)
    {
        basket = trader;
        items = list;
    }

    public void run()
    {
        boolean e1 = BasketException.suppressChecks;
        AbstractBasketTrader.setRequestCount(basket, items.size());
        basket.getProgress().setTotal(AbstractBasketTrader.getRequestCount(basket));
        int c = 0;
        while (c < items.size())
        {
            // current holds the trader for the request-count checks, then is replaced by the line
            // at index c.
            Object current = basket;
            if (!e1)
            {
                if (AbstractBasketTrader.getRequestCount((AbstractBasketTrader) current) > 0)
                {
                    current = basket;
                    if (!e1)
                    {
                        // flush the connection every 25 requests
                        if (AbstractBasketTrader.getRequestCount((AbstractBasketTrader) current) % 25 == 0)
                            AbstractBasketTrader.getClient(basket).getConnection().flush();
                        current = items.get(c);
                    }
                } else
                {
                    current = items.get(c);
                }
            }
            BasketLine security = (BasketLine) current;
            ContractRequest contractRequest = new ContractRequest(security);
            BasketOrderCreator orderObj = new BasketOrderCreator(basket, security, AbstractBasketTrader.getOrderConfig(basket), AbstractBasketTrader.getOrderRules(basket));
            orderObj.setAccount(AbstractBasketTrader.getAccountSource(basket).getAccount());
            BasketOrderCreator creator = orderObj;
            if (!e1)
            {
                creator.setOrderSource(trader.order.OrderSource2.BASKET);
                // The creator is registered under its order id before any contract or definition
                // request for this line is sent.
                AbstractBasketTrader.registerOrder(basket, orderObj, orderObj.getOrderId());
                // Lines with type code '5', or whose currency matches the base currency, get the
                // line's price; other lines get no price here.
                if (security.getTypeCode() == '5' || CurrencyUtil.matches(security.getCurrency(), security.getBaseCurrency()))
                {
                    creator = orderObj;
                    creator.setPrice(security.getPrice());
                }
            } else
            {
                creator.setPrice(security.getPrice());
            }
            // A security definition is looked up only for CACHEABLE requests that are not yet
            // complete; any other request goes straight to the contract paths below.
            SecDefRequest secDefRequest = null;
            ContractRequest request = contractRequest;
            lookup:
            {
                if (!e1)
                {
                    if (request.getSecType() != SecType.CACHEABLE)
                        break lookup;
                    request = contractRequest;
                }
                if (!request.isComplete())
                    secDefRequest = AbstractBasketTrader.getSecDefSource(basket).getSecDefs().find(contractRequest);
            }
            submit:
            {
                // A found definition submits the order with the trader's order listener, counts as
                // a received definition response, and ends this line's handling.
                if (secDefRequest != null)
                {
                    AbstractBasketTrader.getOrderClient(basket).getOrders().submit(secDefRequest, orderObj, AbstractBasketTrader.getOrderListener(basket));
                    basket.onSecDefResponseReceived();
                    if (!e1)
                        break submit;
                }
                // Otherwise a ContractLoader, built with the line's expiry, receives the contract
                // response for this order.
                ContractLoader orderListener = new ContractLoader(contractRequest, orderObj, AbstractBasketTrader.getLoadHandler(basket), basket, security.getExpiry());
                BasketLine source = security;
                if (!e1)
                {
                    // Lines requested with the DEFAULT type hand their local symbol, exchange and
                    // primary exchange to the loader.
                    if (source.getRequestedType() == SecType.DEFAULT)
                        orderListener.setContractFields(security.getLocalSymbol(), security.getExchange(), security.getPrimaryExchange());
                    source = security;
                }
                // Any conid other than Integer.MAX_VALUE is requested by conid on the line's
                // exchange with the BOND type code, and no later path is tried.
                int state = source.getConid();
                if (!e1)
                {
                    if (state != Integer.MAX_VALUE)
                    {
                        AbstractBasketTrader.getContractClient(basket).getContractService().requestByConid(security.getConid(), security.getExchange(), SecType.BOND.getCode(), orderListener);
                        if (!e1)
                            break submit;
                    }
                    // state is reused as 1 when the contract request is complete, in which case
                    // the contract is requested directly.
                    state = contractRequest.isComplete() ? 1 : 0;
                }
                if (state != 0)
                {
                    AbstractBasketTrader.getRequestClient(basket).getContractService().requestContract(contractRequest, basket.getWindow(), orderListener);
                    if (!e1)
                        break submit;
                }
                // An incomplete request whose requested type is BOND is logged and dropped.
                // Otherwise the line's own security type drives a final lookup, but only if that
                // type is valid.
                SecType secType = security.getRequestedType();
                if (!e1)
                {
                    if (secType == SecType.BOND)
                    {
                        Log.error("Error: bonds must be loaded by conid");
                        if (!e1)
                            break submit;
                    }
                    secType = security.getSecType();
                }
                if (!SecType.isInvalid(secType))
                    AbstractBasketTrader.getLookupClient(basket).getContractService().requestContract((ContractSpec) contractRequest, (UpdateContext) basket.getWindow(), (SelectionHandler) orderListener);
            }
            c++;
            if (e1)
                break;
        }
    }
}
