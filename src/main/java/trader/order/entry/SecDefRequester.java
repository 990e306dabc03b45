/*
 * Sends at most one security definition request at a time and keeps the market rules from the
 * first result item. toPrice then rounds prices to tick with those rules. The pending flag blocks
 * new requests from the moment one is sent until handle runs. Until a result with items arrives,
 * the market rules stay null.
 */
package trader.order.entry;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import jmarketrules.MarketRules;

import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

import trader.common.PriceUtils;

/**
 *  Requests and assists in collecting sec def results
 *  for rules
 */
public class SecDefRequester implements SelectionHandler {
    /**
     * True from the moment a request is sent until handle receives its result, including a null
     * result.
     */
    private boolean pending;
    private final AppContext context;
    private MarketRules marketRules;
    protected int tickSize;

    public float toPrice(float price) {
        return PriceUtils.roundToTick(marketRules, price);
    }

    public MarketRules getMarketRules() {
        return marketRules;
    }

    public SecDefRequester(AppContext context) {
        this.context = context;
        pending = false;
    }

    public void requestSecDef(int tickSize, String symbol, String exchange, InstrumentType securityType, String currency, String expiry) {
        //if true then wait for the response
        if (pending) return;
        
        // The tick size is stored even when the request is abandoned below because symbol or
        // exchange is empty.
        this.tickSize = tickSize;

        FundUpdateRequest req = new FundUpdateRequest();

        //validate parameters
        if (AdjustmentSettings.isEmpty(symbol))  return;
        if (AdjustmentSettings.isEmpty(exchange))  return;

        req.setSymbol(symbol);
        req.setExchange(exchange);
        req.setSecurityType(securityType);
        req.setCurrency(currency);

        // A null or blank expiry is sent as null.
        if (expiry==null  ||  expiry.trim().equals("")) {
            expiry = null;
        }

        req.setExpiry(expiry);

        AdjustmentSettings.log("Sending sec def req for striker processing");
        context.sendRequest(req, this);
        // Pending is set only after the request has been sent, so early returns leave new requests
        // allowed.
        pending = true;
    }

    /** Stores the market rules from the sec def result */
    public void handle(SecurityDefinition result, AppContext context, UpdateContext changeContext) {
        // A null result still clears pending, so a later request can be sent.
        if (result==null) {
            pending = false;
            return;
        }

        // A result with no items keeps the previous market rules.
        if (result.getItems().size()!=0) {
            marketRules = (MarketRules)result.getItems().get(0);
        }

        pending = false;
    }
}
