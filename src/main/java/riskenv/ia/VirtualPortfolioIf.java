package riskenv.ia;

/**
 * A portfolio that the user makes up, not an account.
 */
public interface VirtualPortfolioIf extends PortfolioIf {
}
