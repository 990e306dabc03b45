package feature.spread.strategy.futures;

/**
 * Decides whether a symbol or other identifier is one a futures spread takes.
 */
public interface SymbolMatcher {

    boolean matches(String identifier);
}
