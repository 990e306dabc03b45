package belvalio;

import jutils.MapOfStrings;

import mivalia.DontObfuscate;

/**
 * Persisted names the user gave to exchanges (destinations): an order edit shows the alias of its
 * destination in place of the exchange's own name.
 */
public class ExchangeAliases implements DontObfuscate {
    private MapOfStrings m_aliases;

    /** @return the alias of the exchange, or the exchange itself when it has none */
    public String resolve(String exchange) {
        String alias = exchange == null || m_aliases == null ? null : m_aliases.getString(exchange);
        return alias != null ? alias : exchange;
    }
}
