package jcolumn;

import jcolumn.auction.AuctionImbalanceColumn;
import jcolumn.auction.AuctionPriceColumn;
import jcolumn.auction.AuctionVolumeColumn;
import jcolumn.graphic.RangeColumn;
import jcolumn.miscstats.AverageVolumeColumn;
import jcolumn.miscstats.Week13HiColumn;
import jcolumn.miscstats.Week13LoColumn;
import jcolumn.miscstats.Week26HiColumn;
import jcolumn.miscstats.Week26LoColumn;
import jcolumn.miscstats.Week52HiColumn;
import jcolumn.miscstats.Week52LoColumn;
import jcolumn.portfolio.DLVColumn;
import jcolumn.portfolio.PositionPercentColumn;
import jcolumn.portfolio.PositionValueColumn;
import jcolumn.portfolio.RebalancePercentColumn;
import jcolumn.summary.PnLColumn;

import mivalia.DontObfuscate;

/**
 * The columns of a layout's primary rows. The pool they are taken from holds every ticker column
 * and the shared order columns, which show the order of a ticker row.
 */
public class TickerColumns extends Columns implements DontObfuscate
{
	private static TickerColumns pool;

	/**
	 * The pool of every column a primary row can show, built on first use.
	 */
	public static synchronized TickerColumns getPool()
	{
		if (pool == null)
		{
			TickerColumns columns = new TickerColumns();
			columns.addColumns();
			pool = columns;
		}
		return pool;
	}

	@Override
	protected Columns newColumns()
	{
		return getPool();
	}

	private void addColumns()
	{
		add(new AskExchColumn());
		add(new AskPriceColumn());
		add(new BidPriceColumn());
		add(new LastPriceColumn());
		add(new HighColumn());
		add(new LowColumn());
		add(new CloseColumn());
		add(new ChangeSinceOpenColumn());
		add(new BorrowColumn());
		add(new BorrowSizeColumn());
		add(new CompanyCategoryColumn());
		add(new CompanyIndustryColumn());
		add(new CompanyNameColumn());
		add(new CompanySubCategoryColumn());
		add(new CostBasisColumn());
		add(new DataSourceColumn());
		add(new DividendsColumn());
		add(new OptionModelColumn());
		add(new OptionVolatilityColumn());
		add(new OptionVolumeColumn());
		add(new PAndLColumn());
		add(new StockPositionColumn());
		add(new UnderlyingColumn());
		add(new UnderlyingOptionImpliedVolatilityColumn());
		add(new UnrPnLColumn());
		add(new AuctionImbalanceColumn());
		add(new AuctionPriceColumn());
		add(new AuctionVolumeColumn());
		add(new DLVColumn());
		add(new PositionPercentColumn());
		add(new PositionValueColumn());
		add(new RebalancePercentColumn());
		add(new RangeColumn());
		add(new AvgCostColumn());
		add(new ShortableColumn());
		add(new PnLColumn());
		add(new AverageVolumeColumn());
		add(new Week13HiColumn());
		add(new Week13LoColumn());
		add(new Week26HiColumn());
		add(new Week26LoColumn());
		add(new Week52HiColumn());
		add(new Week52LoColumn());

		OrderColumns.initialize();
		for (int i = 0; i < OrderColumns.sharedColumns.size(); i++)
		{
			Column column = OrderColumns.sharedColumns.getColumnAt(i);
			if (column instanceof SharedOrderColumn)
			{
				add(column);
			}
		}
	}

	/**
	 * Hides or shows the column of an id; the same as setVisible(id, !hidden).
	 */
	public void setHidden(int id, boolean hidden)
	{
		setVisible(id, !hidden);
	}

	/**
	 * Adds the column of this id from the pool, at the end; the same as addById.
	 */
	public void addColumn(int id)
	{
		addById(id);
	}

	/**
	 * True when the set shows a column of its own accord, that is, one of its columns is
	 * visible; a quote panel then refreshes so that the shown columns get their data.
	 */
	public boolean isAutoShow()
	{
		for (int i = 0; i < size(); i++)
		{
			if (getColumnAt(i).isVisible())
			{
				return true;
			}
		}
		return false;
	}

	public Column columnAt(int index)
	{
		return getColumnAt(index);
	}

	public Column getColumn(int index)
	{
		return getColumnAt(index);
	}

	public String getTypeName()
	{
		return "TickerColumns";
	}
}
