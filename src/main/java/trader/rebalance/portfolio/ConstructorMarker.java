package trader.rebalance.portfolio;

/**
 * Marks the package constructor of PortfolioRowCell apart from its private one; it carries no
 * value, and callers pass null.
 */
final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
