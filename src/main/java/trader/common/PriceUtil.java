package trader.common;

import java.text.DecimalFormat;

import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;

import jfix.ContractInfo2;

import jmarketrules.MarketRules;

import syvivio.OrderTypes;

import trader.common.tag.MenuTag;

/**
 * Formatting, checking and reading of prices, amounts and positions. Double.MAX_VALUE stands for
 * an unset value throughout: it formats as an empty text and no check accepts it.
 */
public class PriceUtil
{
    public static final MenuTag TOTAL = new MenuTag("Total");

    public static final MenuTag ALT_STOP_PRICE = new MenuTag("Alt_stop_price");

    private static final double EPSILON = 1e-9;

    private PriceUtil()
    {
    }

    static boolean isSet(double value)
    {
        return value != Double.MAX_VALUE && !Double.isNaN(value) && !Double.isInfinite(value);
    }

    /** An amount with two to four decimals and grouping, e.g. 1,234.5 gives "1,234.50". */
    public static String format(double value)
    {
        if (!isSet(value)) {
            return "";
        }
        return new DecimalFormat("#,##0.00##").format(value);
    }

    /** A number given as text, formatted as format(double); a text that is no number stays as it is. */
    public static String format(String value)
    {
        if (value == null) {
            return "";
        }
        try {
            return format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** An amount of the instrument, in its market's format where it has market rules. */
    public static String format(Instrument2 instrument, double amount)
    {
        if (!isSet(amount)) {
            return "";
        }
        MarketRules rules = instrument == null ? null : instrument.getMarketRules();
        return rules != null ? rules.formatValue(amount) : format(amount);
    }

    public static String formatPrice(double price)
    {
        return isSet(price) ? PriceMath.format(price) : "";
    }

    /** A price in the format of the market rules; without rules as formatPrice(double). */
    public static String formatPrice(String symbol, MarketRules rules, double price)
    {
        if (!isSet(price)) {
            return "";
        }
        return rules != null ? rules.formatPrice(price) : formatPrice(price);
    }

    /** A size in the given DecimalFormat pattern; Integer.MAX_VALUE is unset. */
    public static String formatSize(String pattern, int size)
    {
        if (size == Integer.MAX_VALUE) {
            return "";
        }
        return new DecimalFormat(pattern).format(size);
    }

    /** A position: whole where it is whole, else with up to four decimals. */
    public static String formatPosition(Instrument2 instrument, double position)
    {
        if (!isSet(position)) {
            return "";
        }
        return new DecimalFormat("#,##0.####").format(position);
    }

    /**
     * The change of the price against the close, as an amount (amount set, e.g. "-19.26") or in
     * percent ("-0.43%"); signed puts a plus before a rise. Null without a price or a close.
     */
    public static String formatChange(MarketRules rules, Instrument2 instrument, boolean amount, double price,
            double close, boolean signed)
    {
        if (!isSet(price) || !isSet(close) || close == 0) {
            return null;
        }
        double change = price - close;
        String changeText = amount ? formatPrice(null, rules, Math.abs(change))
                : new DecimalFormat("0.00").format(Math.abs(change) / close * 100) + "%";
        return (change < 0 ? "-" : change > 0 && signed ? "+" : "") + changeText;
    }

    /** Whether the price is set, positive and on the market's tick. */
    public static boolean isValidPrice(double price, MarketRules rules, Object context)
    {
        if (!isSet(price) || price <= 0) {
            return false;
        }
        if (rules == null) {
            return true;
        }
        boolean onTick = Math.abs(rules.roundToTick(price) - price) < EPSILON;
        // the panel the price was typed in (the rapid order entry's) tells why its order did not go
        if (!onTick && context instanceof java.awt.Component) {
            try {
                rules.check(price, (java.awt.Component) context);
            } catch (FilterException e) {
                jutils.AdjustmentSettings.showMessage((java.awt.Component) context, e.getMessage());
            }
        }
        return onTick;
    }

    /** Whether the price is valid for the order's contract. */
    public static boolean isValidPrice(double price, Order order, Object mode)
    {
        Instrument2 instrument = order == null ? null : order.getInstrument();
        return isValidPrice(price, instrument == null ? null : instrument.getMarketRules(), mode);
    }

    /**
     * The aux price of an order after its stop price moved from oldStop to newStop: for types with
     * a stop and a limit the limit moves by the same amount, rounded to the tick; otherwise, or where
     * a price is unset, the aux price stays.
     */
    public static double adjustAuxPrice(OrderTypes type, MarketRules rules, double oldStop, double newStop, double aux)
    {
        if (type == null || !type.hasStopPrice() || !type.hasLimitPrice()
                || !isSet(oldStop) || !isSet(newStop) || !isSet(aux)) {
            return aux;
        }
        double moved = aux + (newStop - oldStop);
        return rules != null ? rules.roundToTick(moved) : moved;
    }

    /** The current price of the instrument: the midpoint, else the last price. */
    public static double getPrice(Instrument2 instrument)
    {
        PriceMath data = instrument == null ? null : instrument.getMarketData();
        return data == null ? Double.MAX_VALUE : data.getPrice();
    }

    public static double lastPrice(Instrument2 instrument)
    {
        PriceMath data = instrument == null ? null : instrument.getMarketData();
        return data == null ? Double.MAX_VALUE : data.getLastPrice();
    }

    /** The strike of the contract, Double.MAX_VALUE where it has none. */
    public static double getStrike(ContractInfo2 info)
    {
        String strike = info == null ? null : info.getStrike();
        if (strike == null || strike.trim().length() == 0) {
            return Double.MAX_VALUE;
        }
        try {
            return Double.parseDouble(strike.trim());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /** The exercise price of a warrant, which is its strike. */
    public static double getPrice(ContractInfo2 info)
    {
        return getStrike(info);
    }

    /** An optional amount, unset where absent. */
    public static double toAmount(Double value)
    {
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    /**
     * A price with a fraction ("99 16/32") with the fraction in lowest terms ("99 1/2"); a zero
     * fraction is dropped. Other texts are returned as they are.
     */
    public static String normalize(String text)
    {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        int slash = t.lastIndexOf('/');
        if (slash < 0) {
            return text;
        }
        int start = slash - 1;
        while (start >= 0 && Character.isDigit(t.charAt(start))) {
            start--;
        }
        start++;
        try {
            long num = Long.parseLong(t.substring(start, slash));
            long den = Long.parseLong(t.substring(slash + 1));
            if (den == 0) {
                return text;
            }
            String whole = t.substring(0, start).trim();
            if (num == 0) {
                return whole.length() == 0 ? "0" : whole;
            }
            long g = gcd(num, den);
            String fraction = (num / g) + "/" + (den / g);
            return whole.length() == 0 ? fraction : whole + " " + fraction;
        } catch (NumberFormatException e) {
            return text;
        }
    }

    private static long gcd(long a, long b)
    {
        return b == 0 ? a : gcd(b, a % b);
    }
}
