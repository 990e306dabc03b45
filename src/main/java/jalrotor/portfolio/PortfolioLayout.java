/*
 * Saved column layout of the portfolio table, identified by LAYOUT_ID, with jalrotor.portfolio as
 * its base package. The FX flag set at construction decides which default layout arrangeColumns
 * merges from, and whether the drill-down column may stay. The no-argument constructor gives a
 * standard, non-FX layout.
 */
package jalrotor.portfolio;

import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

public class PortfolioLayout extends JtsTableLayout
{
	public static final String LAYOUT_ID = "PORTFOLIO_LAYOUT";



	public String getLayoutKey()
	{
		return LAYOUT_ID;
	}


	@Override
	public String getBasePackage()
	{
		return "jalrotor.portfolio";
	}


	public PortfolioLayout()
	{
	}


	public PortfolioLayout(boolean FXPortfolio)
	{
		m_isFX = FXPortfolio;
	}


	// merges the default columns into this layout: missing columns are added
	// at their default position, the drill down column is dropped for FX
	public void arrangeColumns()
	{
		// Defaults come from a freshly built FX or standard layout, not from this instance.
		PortfolioLayout defaultLayout = this;
		if (PortfolioTable.flowGuard == 0)
		{
			defaultLayout = PortfolioFactory.createLayout(m_isFX ? PortfolioType.FX : PortfolioType.STANDARD);
		}
		for (IColumn column : (Iterable<IColumn>) defaultLayout)
		{
			PortfolioTableColumn portfolioColumn = (PortfolioTableColumn) column;
			if (PortfolioTable.flowGuard == 0)
			{
				if (findColumnByIndex(portfolioColumn.getColumnId(), this) == null)
				{
					// A missing drill-down column is inserted at index 0, hidden, and only in
					// standard layouts.
					if (portfolioColumn.getColumnId() == PortfolioTableColumn.COLUMN_DRILL_DOWN)
					{
						if (PortfolioTable.flowGuard == 0)
						{
							if (!m_isFX)
							{
								add(0, portfolioColumn);
								portfolioColumn.setShown(false);
							}
						}
					}
					else if (PortfolioTable.flowGuard == 0)
					{
						// Exchange is inserted at index 2, or 1 for FX, and pending cash at index
						// 4, or 3 for FX. Every other missing column is appended at the end.
						if (portfolioColumn.getColumnId() != PortfolioTableColumn.COLUMN_EXCHANGE)
						{
							if (PortfolioTable.flowGuard == 0)
							{
								if (portfolioColumn.getColumnId() != PortfolioTableColumn.COLUMN_PENDING_CASH)
								{
									add(portfolioColumn);
								}
								else
								{
									add(m_isFX ? 3 : 4, portfolioColumn);
								}
							}
						}
						else
						{
							add(m_isFX ? 1 : 2, portfolioColumn);
						}
					}
				}
				else if (portfolioColumn.getColumnId() == PortfolioTableColumn.COLUMN_DRILL_DOWN)
				{
					if (m_isFX)
					{
						remove(portfolioColumn);
					}
				}
			}
		}
		// The final lookup removes the drill-down column found in this layout itself, whichever
		// instance it is.
		if (m_isFX && PortfolioTable.flowGuard == 0)
		{
			PortfolioTableColumn drillDown = (PortfolioTableColumn) findColumnByIndex(PortfolioTableColumn.COLUMN_DRILL_DOWN, this);
			if (drillDown != null)
			{
				remove(drillDown);
			}
		}
	}


	/**
	 * True for FX portfolios; only the boolean constructor sets it.
	 */
	private boolean m_isFX;
}
