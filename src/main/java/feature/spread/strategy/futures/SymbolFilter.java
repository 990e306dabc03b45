package feature.spread.strategy.futures;

import jutils.AdjustmentSettings;

public class SymbolFilter implements SymbolMatcher {

    private final String pattern;

    public SymbolFilter(String pattern) {
        this.pattern = pattern;
    }

    public boolean matches(String identifier) {
        boolean match = AdjustmentSettings.matches(pattern, identifier);
        // While flowCounter is non-zero, the result is the negation of the pattern match.
        if (FuturesSpreadStrategy.flowCounter != 0) {
            match = !match;
        }
        return match;
    }
}
