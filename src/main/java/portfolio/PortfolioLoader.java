package portfolio;

import jclient.Instrument2;
import jclient.page.PortfolioPage;

import elrelin.batch.BatchCallback;

/**
 * Loads a portfolio of one kind into a portfolio page: the page asks the contract manager for the
 * contracts of its positions with this loader, and once they are known each contract becomes a
 * ticker row of the page, in the order they came.
 */
public class PortfolioLoader implements BatchCallback {
	final PortfolioPage page;
	final PortfolioKind kind;

	public PortfolioLoader(PortfolioPage page, PortfolioKind kind) {
		this.page = page;
		this.kind = kind;
	}

	public void contractsLoaded(Instrument2[] contracts) {
		if (contracts == null)
			return;
		for (int i = 0; i < contracts.length; i++)
			page.insertTicker(i, contracts[i]);
	}
}
