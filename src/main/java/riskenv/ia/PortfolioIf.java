package riskenv.ia;

/**
 * A portfolio of the analysis, real (an account) or virtual.
 */
public interface PortfolioIf {
	String getName();

	boolean isReal();
}
