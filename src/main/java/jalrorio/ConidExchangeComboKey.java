package jalrorio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

import jfix.ConidExchangePair;

/**
 * Key of a combination quote: the combination's contract id and exchange, then the fields that
 * describe it further (combo type, underlying or symbol, leg details, as each caller knows them).
 * Two keys are equal when all their parts are equal, so a key can stand for a subscription in a
 * map.
 */
public class ConidExchangeComboKey extends ConidExchangePair {
    private final List qualifiers;
    private String symbol;
    private String secType;
    private String currency;
    private String multiplier;
    private String tradingClass;
    private String account;

    public ConidExchangeComboKey(int conid, String exchange, Object... qualifiers) {
        super(conid, exchange);
        this.qualifiers = qualifiers == null ? Collections.EMPTY_LIST
                : Collections.unmodifiableList(new ArrayList(Arrays.asList(qualifiers)));
    }

    /** Key of the combination that the instrument quotes. */
    public ConidExchangeComboKey(Instrument2 instrument) {
        this(instrument.getConid(), instrument.getExchange(), instrument.getSecTypeCode(),
                instrument.getSymbol(), instrument.getCurrency());
        this.symbol = instrument.getSymbol();
        this.secType = instrument.getSecTypeCode();
        this.currency = instrument.getCurrency();
        this.multiplier = instrument.getMultiplier() == 0 ? null : String.valueOf(instrument.getMultiplier());
        this.tradingClass = instrument.getTradingClass();
        this.account = instrument.getAccount();
    }

    public List getQualifiers() {
        return qualifiers;
    }

    public String getSymbol() {
        return symbol != null ? symbol : qualifierText(1);
    }

    public String getSecType() {
        return secType != null ? secType : qualifierText(0);
    }

    public String getCurrency() {
        return currency != null ? currency : qualifierText(2);
    }

    public String getMultiplier() {
        return multiplier;
    }

    public String getTradingClass() {
        return tradingClass;
    }

    public String getAccount() {
        return account;
    }

    private String qualifierText(int index) {
        if (index >= qualifiers.size()) {
            return null;
        }
        Object value = qualifiers.get(index);
        return value == null ? null : value.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConidExchangeComboKey)) {
            return false;
        }
        ConidExchangeComboKey other = (ConidExchangeComboKey) obj;
        return super.equals(other) && deepEquals(qualifiers, other.qualifiers);
    }

    private static boolean deepEquals(List a, List b) {
        return Arrays.deepEquals(a.toArray(), b.toArray());
    }

    public int hashCode() {
        return 31 * super.hashCode() + Arrays.deepHashCode(qualifiers.toArray());
    }

    public String toString() {
        return super.toString() + qualifiers;
    }
}
