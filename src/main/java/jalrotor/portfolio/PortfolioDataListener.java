package jalrotor.portfolio;

import jclient.AppContext;

import trader.common.data.DataChangeListener;

/**
 * Follows changes of the control flags: the portfolio table's ticker action takes the currency
 * position they now name.
 */
class PortfolioDataListener implements DataChangeListener
{
	final PortfolioTable table;

	PortfolioDataListener(PortfolioTable table)
	{
		this.table = table;
	}

	public void dataChanged()
	{
		PortfolioTable.applyCurrency(table, AppContext.getInstance().getControlFlags().getCurrencyPosition());
	}
}
