package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * A contract as news and other lookups by contract id see it: its id and the symbols it is known
 * under, the primary symbol first.
 */
public class Security {

    /** A symbol of the contract. */
    public static class Symbol {
        private final String name;

        public Symbol(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String toString() {
            return name;
        }
    }

    private final int conid;

    private final List<Symbol> symbols = new ArrayList<Symbol>();

    public Security(int conid) {
        this.conid = conid;
    }

    /** The security of a contract of the session: its symbol and, where different, its local symbol. */
    public static Security of(Instrument2 instrument) {
        Security security = new Security(instrument.getConid());
        security.addSymbol(instrument.getSymbol());
        security.addSymbol(instrument.getLocalSymbol());
        return security;
    }

    public int getConid() {
        return conid;
    }

    /** Adds a symbol; an empty one or one already known is passed over. */
    public void addSymbol(String name) {
        if (name == null || name.length() == 0) {
            return;
        }
        for (int i = 0; i < symbols.size(); i++) {
            if (symbols.get(i).getName().equals(name)) {
                return;
            }
        }
        symbols.add(new Symbol(name));
    }

    public boolean hasSymbols() {
        return !symbols.isEmpty();
    }

    public List<Symbol> getSymbols() {
        return new ArrayList<Symbol>(symbols);
    }
}
