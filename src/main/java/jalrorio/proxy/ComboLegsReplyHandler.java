package jalrorio.proxy;

import java.util.ArrayList;
import java.util.Vector;

import belvalio.ComboDataKey;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jalrorio.ConidExchangeComboKey;
import jalrorio.OrderOptions;
import jalrorio.data.LocationComboHandler;

import jclient.AppContext;
import jclient.Locator;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * Handles the reply to a combination legs request made for several table rows: the combination
 * goes into the row of each locator. Where the key carries its legs, the reply holds their
 * definitions and the combination is made of them with the key's ratios and actions. A reply
 * without definitions (or without one of the legs) is recorded as a warning for each locator.
 */
public class ComboLegsReplyHandler implements SelectionHandler {
    private final Vector locators;
    private final ConidExchangeComboKey key;

    public ComboLegsReplyHandler(Vector locators, ConidExchangeComboKey key) {
        this.locators = locators;
        this.key = key;
    }

    public void handle(SecurityDefinition secDef, AppContext context, UpdateContext updateContext) {
        boolean empty = secDef == null || secDef.getDefinitions().size() == 0;
        ComboDataKey legs = ComboDataKey.of(key);
        OrderOptions options = empty || legs == null ? null : legsOf(legs, secDef);
        for (int i = 0; i < locators.size(); i++) {
            Locator locator = (Locator) locators.get(i);
            if (empty || legs != null && options == null) {
                AdjustmentSettings.log("no combo definition for " + locator);
                continue;
            }
            new LocationComboHandler(locator, AppContext.getInstance())
                    .onBestCombo(legs == null ? secDef.getDefinitions().get(0) : comboOf(legs), options);
        }
    }

    /** The combination of the legs, each on the definition of its contract; null where one has none. */
    private static OrderOptions legsOf(ComboDataKey legs, SecurityDefinition secDef) {
        OrderOptions options = new OrderOptions(null, null, new ArrayList());
        for (int i = 0; i < legs.getLegConids().length; i++) {
            Contract leg = null;
            for (int j = 0; j < secDef.getDefinitions().size(); j++) {
                Contract definition = secDef.getDefinitions().get(j);
                leg = definition.getConid() == legs.getLegConids()[i] ? definition : leg;
            }
            if (leg == null) {
                return null;
            }
            leg.setExchange(legs.getLegExchanges()[i]);
            options.addLeg(legs.getLegRatios()[i], "SELL".equals(legs.getLegActions()[i]) ? '2' : '1', leg);
        }
        return options;
    }

    /** The combination contract of the key's underlying on its exchange, in its first leg's currency. */
    private Contract comboOf(ComboDataKey legs) {
        Contract combo = new Contract();
        combo.setSymbol(key.getSymbol());
        combo.setSecType(InstrumentType.COMBO);
        combo.setExchange(key.getExchange());
        combo.setCurrency(legs.getLegCurrencies()[0]);
        return combo;
    }
}
