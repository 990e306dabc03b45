/*
 * Splits each quote across two series: the bid goes into the main chart and the ask into the
 * alternate one. Every quote date gets a value or an empty point in both, so the two stay aligned.
 */
package solleza.update;

import solleza.MenuConfig;
import solleza.freechartbridge.ChartSeries;
import jclient.PriceMath;

public class ConditionalSeriesUpdater extends DataSourceUpdater {
	private final boolean useAlternate;

	private ChartSeries alternate;

	public ConditionalSeriesUpdater(MenuConfig menu, PriceMath pricemath,
			ChartSeries chart,
			ChartSeries alternate) {
		super(menu, pricemath, chart);
		this.alternate = alternate;
		// Read once here: when the settings allow non-positive quotes, zero or negative bids and
		// asks are plotted too.
		this.useAlternate = this.owner.getSettings().allowsNonPositiveQuotes();
	}

	@Override
	protected void onQuote(GraphUpdate quote) {
		if (isDone())
			return;
		// Without an alternate series nothing is plotted, not even the bid.
		if (this.alternate == null)
			return;
		if (!this.owner.hasQuote()) {
			this.chart.addEmpty(quote.getStartDate());
			this.alternate.addEmpty(quote.getStartDate());
			return;
		}
		if ((this.owner.getBid() != Double.MAX_VALUE)
				&& ((this.owner.getBid() > 0.0D) || this.useAlternate)
				&& this.owner.getBidSize() > 0)
			this.chart.add(quote.getStartDate(), this.owner.getBid());
		else
			this.chart.addEmpty(quote.getStartDate());
		if ((this.owner.getAsk() != Double.MAX_VALUE)
				&& ((this.owner.getAsk() > 0.0D) || this.useAlternate)
				&& this.owner.getAskSize() > 0)
			this.alternate.add(quote.getStartDate(), this.owner.getAsk());
		else
			this.alternate.addEmpty(quote.getStartDate());
	}
}
