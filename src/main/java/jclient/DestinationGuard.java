package jclient;

import java.util.List;

import feature.messages.MessageFlags;

import jfix.InstrumentType;

import mivalia.ListOfStrings;

/**
 * Guards the change of an order's destination to an exchange that the server lists as needing a
 * market cap (AppContext.getCapExchanges(), the exchanges by currency): the change goes ahead only
 * once the user confirmed that exchange, and the confirmation is kept in the settings.
 */
public class DestinationGuard {

    private final AppContext context;

    DestinationGuard(AppContext context) {
        this.context = context;
    }

    /**
     * True when the change to the destination must not go ahead: the exchange needs a market cap
     * for the currency and the user has not confirmed it (asked now where prompt is set).
     */
    public boolean blocks(String destination, InstrumentType secType, String symbol, String currency, boolean prompt) {
        if (destination == null || currency == null) {
            return false;
        }
        List exchanges = (List) context.getCapExchanges().get(currency);
        if (exchanges == null || !exchanges.contains(destination)) {
            return false;
        }
        String key = currency + "/" + destination;
        ListOfStrings confirmed = context.getSettings().getMiscSettings().getConfirmedMandatoryCapExchanges();
        if (confirmed.contains(key)) {
            return false;
        }
        if (prompt && MessageFlags.MANDATORY_CAP_EXCHANGES.confirm(new String[] { destination, symbol == null ? "" : symbol })) {
            confirmed.add(key);
            return false;
        }
        return true;
    }
}
