package jalrorio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import elrelin.Contract;
import jfix.InstrumentType;

/**
 * A set of contract definitions and the ones among them that the current criteria match. The
 * strategy panels fill their choice boxes from the values the matching contracts have, and take
 * the legs of an order from the matches.
 */
public class FilterModel {
    private final List contracts = new ArrayList();
    private final List matches = new ArrayList();
    private final String exchange;
    private final Object orderType;
    private InstrumentType type;
    private String[] criteria = new String[0];

    public FilterModel() {
        this(null, null);
    }

    /** A model limited to contracts of the given exchange; the order type is kept for callers. */
    public FilterModel(String exchange, Object orderType) {
        this.exchange = exchange;
        this.orderType = orderType;
    }

    public Object getOrderType() {
        return orderType;
    }

    /** The contract joins the model and, until the next match, the matches. */
    public void add(Contract contract) {
        contracts.add(contract);
        matches.add(contract);
    }

    public void addAll(Collection definitions) {
        contracts.addAll(definitions);
    }

    /** Drops every contract and match. */
    public void clear() {
        contracts.clear();
        matches.clear();
    }

    /** Forgets the criteria, so every contract of the model's exchange matches again. */
    public void resetSelection() {
        type = null;
        criteria = new String[0];
    }

    /** Matches the contracts against the current criteria again. */
    public void load() {
        matches.clear();
        for (Iterator it = contracts.iterator(); it.hasNext();) {
            Contract c = (Contract) it.next();
            if (accepts(c)) {
                matches.add(c);
            }
        }
    }

    /**
     * Takes new criteria and matches them: a contract matches when it has the given instrument
     * type (any type for null or DEFAULT) and each text but an empty, "All" or "Default" one
     * equals one of its field values. True when anything matches.
     */
    public boolean query(InstrumentType type, String c1, String c2, String c3, String c4, String c5,
            String c6, String c7) {
        this.type = type;
        this.criteria = new String[] {c1, c2, c3, c4, c5, c6, c7};
        load();
        return !matches.isEmpty();
    }

    /**
     * Finds the legs of a request: the contracts of the code, symbol, expiry, strike, right and
     * exchange (detail) given, of any instrument type, since a request type names none. The leg
     * ratio is no field of a contract and narrows nothing. True when anything matches.
     */
    public boolean update(InstrumentType requestType, String code, String symbol, String expiry,
            String strike, String right, String ratio, String detail) {
        return query(null, code, symbol, expiry, strike, right, detail, "");
    }

    /**
     * Matches the contracts of the given terms (empty texts match anything), futures only when
     * asked. True when anything matches.
     */
    public boolean load(String symbol, String underlying, String exchange, String expiry, String strike,
            String right, String currency, String multiplier, boolean futuresOnly) {
        this.type = futuresOnly ? InstrumentType.FUTURE : null;
        this.criteria = new String[] {symbol, underlying, exchange, expiry, strike, right, currency, multiplier};
        load();
        return !matches.isEmpty();
    }

    /** The same as {@link #query}: matches the contracts of the type and terms. */
    public boolean load(InstrumentType type, String c1, String c2, String c3, String c4, String c5,
            String c6, String c7) {
        return query(type, c1, c2, c3, c4, c5, c6, c7);
    }

    /**
     * Matches the contracts of the given terms (empty texts match anything). True when anything
     * matches.
     */
    public boolean load(String symbol, String underlying, String exchange, String expiry, String strike,
            String right, String multiplier, String currency) {
        return load(symbol, underlying, exchange, expiry, strike, right, currency, multiplier, false);
    }

    /**
     * Matches the contracts of the given terms whose expiry is one of the given ones. True when
     * anything matches.
     */
    public boolean loadContracts(String symbol, String exchange, String currency, String multiplier, Set expiries) {
        load(symbol, "", exchange, "", "", "", currency, multiplier, false);
        for (Iterator it = matches.iterator(); it.hasNext();) {
            if (!expiries.contains(fieldOf((Contract) it.next(), LegFields.IDS[4]))) {
                it.remove();
            }
        }
        return !matches.isEmpty();
    }

    /** The distinct values the matches have in the given leg field, sorted. */
    public Object[] getDistinctValues(String field) {
        return getValues(field).toArray();
    }

    /** The same as {@link #query}: narrows the matches to the given criteria. */
    public boolean applyFilter(InstrumentType type, String c1, String c2, String c3, String c4,
            String c5, String c6, String c7) {
        return query(type, c1, c2, c3, c4, c5, c6, c7);
    }

    /** A new model over the contracts of the given type whose symbol or underlying is given. */
    public FilterModel filter(InstrumentType type, String underlying) {
        FilterModel sub = new FilterModel(exchange, orderType);
        for (Iterator it = contracts.iterator(); it.hasNext();) {
            Contract c = (Contract) it.next();
            if ((type == null || c.getInstrumentType() == type)
                    && (underlying == null || underlying.equals(c.getSymbol()) || underlying.equals(c.getUnderlying()))) {
                sub.add(c);
            }
        }
        return sub;
    }

    /** The match at the index; null when there is none (no contract matched). */
    public Contract get(int index) {
        return index < matches.size() ? (Contract) matches.get(index) : null;
    }

    public int size() {
        return matches.size();
    }

    /** Every contract of the model, matching or not. */
    public List getAll() {
        return Collections.unmodifiableList(contracts);
    }

    /**
     * Matches the contracts of the eight terms, as {@link #query} does with no instrument type:
     * empty or null terms match anything, others are matched by their text. True when anything
     * matches.
     */
    public boolean populate(Object c1, String c2, Object c3, String c4, String c5, String c6, Object c7,
            Object c8) {
        Object[] terms = new Object[] {c1, c2, c3, c4, c5, c6, c7, c8};
        this.type = null;
        this.criteria = new String[terms.length];
        for (int i = 0; i < terms.length; i++) {
            this.criteria[i] = terms[i] == null ? null : terms[i].toString();
        }
        load();
        return !matches.isEmpty();
    }

    /** The matching contracts. */
    public List getFilters() {
        return Collections.unmodifiableList(matches);
    }

    /** The distinct values the matches have in the given leg field, sorted. */
    public Vector getValues(String field) {
        TreeSet values = new TreeSet();
        for (Iterator it = matches.iterator(); it.hasNext();) {
            String value = fieldOf((Contract) it.next(), field);
            if (value != null && value.length() > 0) {
                values.add(value);
            }
        }
        return new Vector(values);
    }

    public Vector valuesFor(String field) {
        return getValues(field);
    }

    public Vector getChoices(String field) {
        return getValues(field);
    }

    public Vector getStrikes(String field) {
        return getValues(field);
    }

    private boolean accepts(Contract c) {
        if (exchange != null && exchange.length() > 0 && !"SMART".equals(exchange)
                && !exchange.equals(c.getExchange())) {
            return false;
        }
        if (type != null && type != InstrumentType.DEFAULT && c.getInstrumentType() != type) {
            return false;
        }
        for (int i = 0; i < criteria.length; i++) {
            String wanted = criteria[i];
            // The choices that let every value through narrow nothing, nor does the side of a
            // leg, which is no field of a contract.
            if (wanted == null || wanted.length() == 0 || FilterNode.ALL.equals(wanted)
                    || FilterNode.links.equals(wanted) || isSide(wanted)) {
                continue;
            }
            if (!hasValue(c, wanted)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSide(String wanted) {
        return LegChoices.SIDES[0].equals(wanted) || LegChoices.SIDES[1].equals(wanted);
    }

    private static boolean hasValue(Contract c, String wanted) {
        // A right is asked for by its name, CALL or PUT, and held as its first letter.
        if (("CALL".equals(wanted) || "PUT".equals(wanted)) && wanted.charAt(0) == c.getRight()) {
            return true;
        }
        for (int i = 0; i < LegFields.IDS.length; i++) {
            if (wanted.equals(fieldOf(c, LegFields.IDS[i]))) {
                return true;
            }
        }
        return false;
    }

    /** The text of a contract's field, by leg field id; null for fields a contract lacks. */
    static String fieldOf(Contract c, String field) {
        if (LegFields.IDS[7].equals(field)) return c.getSymbol();
        if (LegFields.IDS[12].equals(field)) return c.getExchange();
        if (LegFields.IDS[11].equals(field)) return c.getCurrency();
        if (LegFields.IDS[4].equals(field)) return c.getExpiry();
        if (LegFields.IDS[5].equals(field)) {
            return c.getStrike() == 0 || c.getStrike() == Float.MAX_VALUE ? null : String.valueOf(c.getStrike());
        }
        if (LegFields.IDS[13].equals(field)) return c.getRight() == 0 ? null : String.valueOf(c.getRight());
        if (LegFields.IDS[9].equals(field)) return c.getCode();
        if (LegFields.IDS[15].equals(field)) return c.getMultiplier();
        if (LegFields.IDS[3].equals(field)) return c.getInstrumentType() == null ? null : c.getInstrumentType().toString();
        return null;
    }
}
