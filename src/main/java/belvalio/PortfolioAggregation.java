package belvalio;

public abstract class PortfolioAggregation {
}
