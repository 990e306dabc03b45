package jalrotor.portfolio;

/**
 * Header of a portfolio table: the table's tooltip filter over the table's columns.
 */
class PortfolioTableHeader extends PortfolioTooltipFilter
{
	final PortfolioTable table;

	PortfolioTableHeader(PortfolioTable table)
	{
		super(table);
		setColumnModel(table.getColumnModel());
		this.table = table;
	}
}
