package riskenv.ia;

/**
 * A portfolio analysis: its portfolio, and the start of its work once its window is shown.
 */
public interface BrabeToIf {
	void init();

	PortfolioIf getPortfolio();
}
