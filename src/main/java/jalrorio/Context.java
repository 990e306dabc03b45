package jalrorio;

import elrelin.DefList;
import elrelin.SecurityDefinition;

import jclient.Instrument2;

import jfix.InstrumentType;

/**
 * What is known of one combination of a symbol on an exchange: the definition reply with the
 * candidate leg contracts, and the combination contract once it is built. The strategies look at
 * the candidates to see which strategies the combination supports.
 */
public class Context {
    private final String symbol;
    private final String exchange;
    private final String currency;
    private SecurityDefinition definition;
    private Instrument2 contract;
    private boolean loaded;

    public Context(String symbol, String exchange, String currency) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.currency = currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    public SecurityDefinition getDefinition() {
        return definition;
    }

    /** Takes the definition reply; the context counts as loaded from then on. */
    public void setDefinition(SecurityDefinition definition) {
        this.definition = definition;
        this.loaded = definition != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public void setContract(Instrument2 contract) {
        this.contract = contract;
    }

    /** Ready to trade once loaded and the combination contract is known. */
    public boolean isReady() {
        return loaded && contract != null;
    }

    /** The candidate leg contracts; empty before the definition arrives. */
    public DefList getDefinitions() {
        return definition == null ? new DefList() : definition.getDefinitions();
    }

    public boolean isStockPresent() {
        return hasType(false);
    }

    public boolean isOptionPresent() {
        return hasType(true);
    }

    private boolean hasType(boolean option) {
        DefList defs = getDefinitions();
        for (int i = 0; i < defs.size(); i++) {
            InstrumentType type = defs.get(i).getInstrumentType();
            if (type == null) {
                continue;
            }
            if (option ? type.isOption() : type == InstrumentType.STOCK) {
                return true;
            }
        }
        return false;
    }

    public ComboKey getKey() {
        return new ComboKey(symbol, exchange, currency);
    }

    public String toString() {
        return "Context[" + getKey() + (loaded ? ", loaded" : "") + "]";
    }
}
