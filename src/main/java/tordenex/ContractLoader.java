package tordenex;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.ContractRequest;
import jclient.FeatureFlags;
import jclient.SecDefRequest;
import jclient.UpdateContext;

import jutils.AdjustmentSettings;
import jutils.Log;

import trader.order.SubmissionListener;

/**
 * Takes the answer to the contract lookup of one basket line: the order of the line is placed on
 * the first contract of the answer that has the line's expiry and, where they were passed on, its
 * local symbol and exchanges. An answer without such a contract is logged. Either way the lookup
 * counts as answered for the basket's load.
 */
class ContractLoader implements FeatureFlags
{
    final ContractRequest request;
    final BasketOrderCreator creator;
    final SubmissionListener loadHandler;
    final AbstractBasketTrader basket;
    final String expiry;
    private String localSymbol;
    private String exchange;
    private String primaryExchange;

    ContractLoader(ContractRequest request, BasketOrderCreator creator, SubmissionListener loadHandler, AbstractBasketTrader basket, String expiry)
    {
        this.request = request;
        this.creator = creator;
        this.loadHandler = loadHandler;
        this.basket = basket;
        this.expiry = expiry;
    }

    /** The contract found must also have these, where they are given */
    void setContractFields(String localSymbol, String exchange, String primaryExchange)
    {
        this.localSymbol = localSymbol;
        this.exchange = exchange;
        this.primaryExchange = primaryExchange;
    }

    public void handle(SecurityDefinition definition, AppContext context, UpdateContext window)
    {
        Contract contract = pick(definition == null ? null : definition.getContracts());
        if (contract == null)
            Log.error("No contract found for " + request);
        else
            AbstractBasketTrader.getOrderClient(basket).getOrders().submit(new SecDefRequest(request, contract), creator, loadHandler);
        basket.onSecDefResponseReceived();
    }

    /** The lookup could not be sent: no answer will come, and none is waited for */
    public void onFailure(String message)
    {
        Log.error(message);
        basket.onSecDefResponseReceived();
    }

    private Contract pick(DefList contracts)
    {
        if (contracts == null)
            return null;
        for (int i = 0; i < contracts.size(); i++)
        {
            Contract contract = (Contract) contracts.get(i);
            if ((AdjustmentSettings.isEmpty(expiry) || AdjustmentSettings.notNull(contract.getExpiry()).startsWith(expiry.trim()))
                && matches(localSymbol, contract.getLocalSymbol()) && matches(exchange, contract.getExchange())
                && matches(primaryExchange, contract.getPrimaryExchange()))
                return contract;
        }
        return null;
    }

    /** A value not given matches any */
    private static boolean matches(String wanted, String value)
    {
        return AdjustmentSettings.isEmpty(wanted) || wanted.trim().equalsIgnoreCase(value);
    }
}
