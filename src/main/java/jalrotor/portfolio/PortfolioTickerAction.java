package jalrotor.portfolio;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.Tag;

/**
 * The "create ticker" action of a portfolio table: adds a ticker row for each selected position.
 * It remembers the currency of the account's currency position, which the tickers are quoted in.
 */
class PortfolioTickerAction extends TradeAction
{
	final PortfolioTable table;
	private String currency;

	PortfolioTickerAction(PortfolioTable table, Tag tag)
	{
		super(tag);
		this.table = table;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	@Override
	public void perform(ActionEvent e)
	{
		table.onTicker();
	}
}
