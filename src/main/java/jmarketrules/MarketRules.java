package jmarketrules;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import ji18n.Language;
import jutils.ArString;
import trader.common.FilterException;

/**
 * The trading rules of a contract: the price steps and display decimals of its market rule, the
 * price multiplier and scale, and the lot size. Prices are rounded, stepped, formatted and parsed
 * through them.
 */
public class MarketRules implements PriceRules {
    /** Rules for a contract whose own are not known: steps of 0.01, multiplier and lot size 1. */
    public static final MarketRules DEFAULT = new MarketRules(null, 1, 1);
    public static final MarketRules DEFAULT_RULES = DEFAULT;

    private static final double DEFAULT_TICK = 0.01;

    private static List allowedTypes = Collections.EMPTY_LIST;
    private static List allowedCodes = Collections.EMPTY_LIST;

    private final MarketRule rule;
    private final PriceIncrementRule increments;
    private final DisplayIncrementRule display;
    private final int multiplier;
    private final int lotSize;
    private int scale = 1;
    private int sizeIncrement = 1;
    private double referencePrice;
    private boolean quantityFormat;

    public MarketRules(MarketRule rule, int multiplier, int lotSize) {
        this.rule = rule;
        PriceIncrementRule inc = rule == null ? null : rule.getPriceIncrements();
        this.increments = inc != null ? inc : new PriceIncrementRule(DEFAULT_TICK);
        this.display = rule == null ? null : rule.getDisplayIncrements();
        this.multiplier = multiplier;
        this.lotSize = lotSize <= 0 ? 1 : lotSize;
    }

    public MarketRule getRule() {
        return rule;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public int getLotSize() {
        return lotSize;
    }

    /** The magnifier prices are quoted with: a quoted price is the real one times the scale. */
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale <= 0 ? 1 : scale;
    }

    /** The size unit of a leg ratio. */
    public int getFactor() {
        return sizeIncrement;
    }

    public void setFactor(int sizeIncrement) {
        this.sizeIncrement = sizeIncrement <= 0 ? 1 : sizeIncrement;
    }

    /** True when sizes are amounts (as of currencies) shown in the quantity format, not counts. */
    public boolean usesQuantityFormat() {
        return quantityFormat;
    }

    public void setQuantityFormat(boolean quantityFormat) {
        this.quantityFormat = quantityFormat;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    // ---- steps

    public PriceIncrementRule getPriceIncrements() {
        return increments;
    }

    public PriceIncrementRule getTickTable() {
        return increments;
    }

    public TickRule getTickRule() {
        return new TickRule(increments, referencePrice);
    }

    public TickRule getTickRules() {
        return getTickRule();
    }

    public TickRule getPriceRule() {
        return getTickRule();
    }

    private static boolean isPrice(double price) {
        return price != Double.MAX_VALUE && !Double.isNaN(price) && !Double.isInfinite(price);
    }

    /** The price rounded to a step as the rule's algorithm says. */
    public double roundPrice(double price) {
        return isPrice(price) ? increments.round(price) : price;
    }

    /** The price of an order rounded to a step, as roundPrice(double) does. */
    public double roundPrice(double price, Object order) {
        return roundPrice(price);
    }

    /** The price rounded to the nearest step. */
    public double roundToTick(double price) {
        return isPrice(price) ? increments.round(price, PriceIncrementRule.NEAREST) : price;
    }

    /** The price on the nearest step. */
    public double normalize(double price) {
        return roundToTick(price);
    }

    public double round(double price) {
        return roundToTick(price);
    }

    /** An amount brought onto the steps of these rules. */
    public double adjust(double value) {
        return roundPrice(value);
    }

    /** The price of an order brought onto the steps of these rules. */
    public double adjustPrice(double price, Object order) {
        return roundPrice(price);
    }

    /** Compares two prices once both are on the nearest step: below 0, 0 or above 0. */
    public int compare(double price1, double price2) {
        return Double.compare(normalize(price1), normalize(price2));
    }

    /** The next price on a step above (up) or below the price. */
    public double step(double price, boolean up) {
        return isPrice(price) ? increments.step(price, up) : price;
    }

    /**
     * @throws FilterException naming the field when the price lies between steps
     */
    public void check(double price, Component field) throws FilterException {
        if (isPrice(price) && !increments.isOnStep(price)) {
            throw new FilterException(Language.format("Price_not_on_tick",
                    new String[] { formatPrice(price), formatPrice(increments.getIncrement(price)) }), field);
        }
    }

    /**
     * The order types these rules allow: every type an order can be sent with, since a market
     * rule names none. The order types hand them over when they load (syvivio.OrderTypes.ALL).
     */
    public List getAllowedTypes() {
        return allowedTypes;
    }

    /** Sets the order types that all market rules allow, and the codes they are offered by. */
    public static void setAllowedTypes(List types, List codes) {
        allowedTypes = Collections.unmodifiableList(types);
        allowedCodes = Collections.unmodifiableList(codes);
    }

    /**
     * The codes of the order types offered for an order or a contract (at the limit price, in the
     * session that is the rules context): those of the allowed types, in their order. A market
     * rule names no order types, so neither the price nor the session narrows them.
     */
    public ArString getOrderTypes(double price, Object orderOrContract, Object rulesContext) {
        ArString codes = new ArString();
        codes.addAll(allowedCodes);
        return codes;
    }

    /** Leg ratios a leg of the given largest ratio may take: 1 up to it. */
    public Vector getRatioChoices(int maxRatio, Object marketInfo, Object settings) {
        Vector choices = new Vector();
        for (int i = 1; i <= Math.max(1, maxRatio); i++) {
            choices.add(Integer.valueOf(i));
        }
        return choices;
    }

    /**
     * The prices of a price ladder around the center: for each level (entry of rowsPerLevel,
     * the number of steps between its rows) one row above and one below, highest first.
     */
    public ArString buildLadder(double center, Object security, int[] rowsPerLevel) {
        int levels = rowsPerLevel.length;
        double[] above = new double[levels];
        double[] below = new double[levels];
        double up = roundToTick(center);
        double down = up;
        for (int i = 0; i < levels; i++) {
            for (int s = 0; s < Math.max(1, rowsPerLevel[i]); s++) {
                up = step(up, true);
            }
            above[i] = up;
            below[i] = down;
            for (int s = 0; s < Math.max(1, rowsPerLevel[i]); s++) {
                down = step(down, false);
            }
        }
        ArString prices = new ArString();
        for (int i = levels - 1; i >= 0; i--) {
            prices.add(formatPrice(above[i]));
        }
        for (int i = 0; i < levels; i++) {
            prices.add(formatPrice(below[i]));
        }
        return prices;
    }

    // ---- text

    /** Decimals the price is shown with: those of the display table, else those of its step. */
    public int getDecimals(double price) {
        if (display != null) {
            return display.getDecimals(price);
        }
        double inc = increments.getIncrement(price);
        return inc <= 0 ? 2 : Math.max(0, BigDecimal.valueOf(inc).stripTrailingZeros().scale());
    }

    /** The price as text; "" for no price. */
    public String formatPrice(double price) {
        if (!isPrice(price)) {
            return "";
        }
        return BigDecimal.valueOf(price).setScale(getDecimals(price), BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public String format(double price, Object instrument) {
        return formatPrice(price);
    }

    /** The price of the instrument (whose rules these are) as text. */
    public String formatPrice(double price, Object instrument) {
        return format(price, instrument);
    }

    /**
     * The price on the nearest step of the tick size (a tick of 0 or less leaves it as it is),
     * shown with the given decimals, or with those of these rules when decimals is below 0. The
     * lot size does not change the text of a price. "" for no price.
     */
    public String formatPrice(double price, double tickSize, int lotSize, int decimals) {
        if (!isPrice(price)) {
            return "";
        }
        double value = price;
        if (tickSize > 0) {
            value = BigDecimal.valueOf(price).divide(BigDecimal.valueOf(tickSize), 0, BigDecimal.ROUND_HALF_UP)
                    .multiply(BigDecimal.valueOf(tickSize)).doubleValue();
        }
        int scale = decimals >= 0 ? decimals : getDecimals(value);
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The prices of these rules as a Format: a Number is shown as formatPrice shows it, and text
     * is read back as parsePrice reads it.
     */
    public Format getFormat() {
        return new Format() {
            public StringBuffer format(Object price, StringBuffer text, FieldPosition pos) {
                return text.append(formatPrice(((Number) price).doubleValue()));
            }

            public Object parseObject(String text, ParsePosition pos) {
                try {
                    double price = parsePrice(text.substring(pos.getIndex()), null);
                    pos.setIndex(text.length());
                    return Double.valueOf(price);
                } catch (NumberFormatException e) {
                    pos.setErrorIndex(pos.getIndex());
                    return null;
                }
            }
        };
    }

    public String formatForEdit(double price, Object order, Object displayOptions) {
        return formatPrice(price);
    }

    /** An amount as text, with at least two decimals. */
    public String formatValue(double value) {
        if (!isPrice(value)) {
            return "";
        }
        return BigDecimal.valueOf(value).setScale(Math.max(2, getDecimals(value)), BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public String formatSize(int size) {
        return String.valueOf(size);
    }

    /**
     * The price of the text, decimal or fractional ("99 16/32", "99-16").
     *
     * @throws NumberFormatException for text that is no price
     */
    public double parsePrice(String text, Object context) {
        return new FractionalPrice(text).toDouble();
    }

    public double parse(String text, Object context) {
        return parsePrice(text, context);
    }
}
