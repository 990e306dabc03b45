package jalrorio;

import elrelin.Contract;
import elrelin.DefList;

/**
 * The underlying of a combination view: its symbol, its type and its own contracts (the ones that
 * are not derivatives) among the definitions of the view's context, looked up by exchange.
 */
public class Underlying {

    private final Context context;

    public Underlying(Context context) {
        this.context = context;
    }

    public String getSymbol() {
        return context.getSymbol();
    }

    /** The type code of the combination contract's type; 0 while the contract is unknown. */
    public int getType() {
        if (context.getContract() == null || context.getContract().getSecType() == null) {
            return 0;
        }
        return context.getContract().getSecType().getCode();
    }

    /** The lookup of the underlying's own contracts by exchange. */
    public Underlying getStockLookup() {
        return this;
    }

    /** The same lookup as {@link #getStockLookup()}. */
    public Underlying getContractSource() {
        return this;
    }

    /**
     * The underlying's own contract on the exchange; on any exchange when none is given or none is
     * on it; null when the definitions hold none.
     */
    public Contract find(String exchange) {
        DefList defs = context.getDefinitions();
        Contract any = null;
        for (int i = 0; i < defs.size(); i++) {
            Contract c = defs.get(i);
            if (c.getInstrumentType() != null && c.getInstrumentType().isDerivative()) {
                continue;
            }
            if (exchange != null && exchange.equals(c.getExchange())) {
                return c;
            }
            if (any == null) {
                any = c;
            }
        }
        return any;
    }
}
