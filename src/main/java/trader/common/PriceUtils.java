package trader.common;

import jclient.Order;

import jmarketrules.MarketRules;

/**
 * Price parsing and rounding by market rules.
 */
public class PriceUtils
{
    private PriceUtils()
    {
    }

    /** The price typed in, as the market's rules read it (fractions and ticks included). */
    public static double parsePrice(MarketRules rules, String text, Object displayOptions, Order order)
    {
        MarketRules r = rules != null ? rules : MarketRules.DEFAULT_RULES;
        return r.parsePrice(text.trim(), order);
    }

    public static float roundToTick(MarketRules rules, float price)
    {
        return (float) roundToTick(rules, (double) price);
    }

    public static double roundToTick(MarketRules rules, double price)
    {
        if (!PriceUtil.isSet(price)) {
            return price;
        }
        return rules != null ? rules.roundToTick(price) : price;
    }
}
