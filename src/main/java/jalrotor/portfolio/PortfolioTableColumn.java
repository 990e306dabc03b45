/*
 * Base class for the portfolio table's columns. It stores a numeric column id, sorts on clicks,
 * and chooses between renderValue and renderAlternate for each row. Subclasses supply cell text
 * through renderText, renderPrice or renderConverted, which share needsConversion to decide when a
 * number is shown in the user's base currency. Tooltips follow the same split: tooltipFor sends
 * rows with extra data to getGroupTooltip and others to getValueTooltip. buildTooltip yields text
 * only for convertible, aggregable columns whose value would be converted. Releasing the mouse
 * toggles a row's lots.
 */
package jalrotor.portfolio;

import brabeto.ExpandRequest;

import jalrotor.AccountColumn;
import jalrotor.ConvertibleColumn;
import jalrotor.NumberFormats;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.CellDecorator;

import belvalio.IPriceFormatter;

import jtable.basic.BasicTable;
import jtable.basic.EditState;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

public abstract class PortfolioTableColumn extends AccountColumn implements jcolumn.BaseMessage
{
	public int getColumnId()
	{
		return columnId;
	}

	/** The index of the column in the layout's scheme (JtsTableLayout.findColumnByIndex): its id. */
	public int getColumnIndex()
	{
		return getColumnId();
	}


	/**
	 * The id serves as both the column id and the layout index, and the width is passed on to
	 * AccountColumn.
	 */
	protected PortfolioTableColumn(String name, String tip, int id, int width)
	{
		super(name, tip, width);
		columnId = id;
	}


	@Override
	public void onMouseClicked(EditState state, MouseEvent e)
	{
		PortfolioTableModel model = (PortfolioTableModel) state.getModel();
		if (PortfolioTable.flowGuard == 0)
		{
			if (model == null)
			{
				return;
			}
		}
		if (PortfolioTable.flowGuard == 0)
		{
			if (model.isSortAllowed())
			{
				if (PortfolioTable.flowGuard == 0)
				{
					// Clicking the column the model already sorts by flips the direction. Clicking
					// any other column, or any column when sorting is not allowed, sorts with
					// toggled reset to true. For example, two clicks on Position give
					// setSort(true, 2), then setSort(false, 2) if the model now reports column 2
					// as sorted.
					if (model.getSortColumn() == columnId)
					{
						if (PortfolioTable.flowGuard == 0)
						{
							toggled = !toggled;
						}
						model.setSort(toggled, columnId);
						return;
					}
				}
				toggled = true;
			}
			else
			{
				toggled = true;
			}
		}
		model.setSort(toggled, columnId);
	}


	/**
	 * Unchecked cast, so every row value passed to these columns must be a PortfolioEntry or a
	 * ClassCastException follows.
	 */
	protected PortfolioEntry asRow(Object value)
	{
		return (PortfolioEntry) value;
	}


	protected void renderPrice(Object value, double number, Component comp)
	{
		double renderNumber = number;
		PortfolioEntry lineItem = (PortfolioEntry) value;
		Instrument2 stock = lineItem.getInstrument();
		// Rows without an instrument render nothing, since the formatter and CellDecorator both
		// need it.
		if (stock != null)
		{
			IPriceFormatter formatter = jclient.AppContext.get().getPriceFormatter(stock);
			boolean convert = false;
			if (PortfolioTable.flowGuard == 0)
			{
				// The conversion is kept only when convert returns something other than
				// Double.MAX_VALUE. For that value, the original number is shown and convert stays
				// false.
				if (needsConversion(number, lineItem.getSecType()))
				{
					renderNumber = getNumberFormat().convert(number, lineItem.getSecType());
					if (PortfolioTable.flowGuard == 0)
					{
						if (renderNumber != Double.MAX_VALUE)
						{
							convert = true;
						}
						else
						{
							renderNumber = number;
						}
					}
				}
			}
			boolean fixedFraction = formatter.isFixedFraction();
			String text;
			if (PortfolioTable.flowGuard == 0)
			{
				// Fixed-fraction formatters use NumberFormats, trimming converted values to the
				// decimals of the unconverted price; others format with the instrument's price
				// format.
				if (fixedFraction)
				{
					text = convert ?
						NumberFormats.trimDecimals(renderNumber, NumberFormats.formatPrice(number)) :
						NumberFormats.formatPrice(renderNumber);
				}
				else
				{
					text = formatter.format(
						renderNumber,
						stock.getPriceFormat());
				}
			}
			else
			{
				text = fixedFraction ?
					NumberFormats.trimDecimals(renderNumber, NumberFormats.formatPrice(number)) :
					NumberFormats.formatPrice(renderNumber);
			}
			int format = 4;
			// The last argument is true only when a converted value is shown.
			applyLabel(format, text, comp, convert);
			CellDecorator.decorate(comp, stock);
		}
	}


	private boolean needsConversion(double number, String secType)
	{
		// A number equal to Double.MAX_VALUE is never converted. Otherwise conversion needs the
		// global switch on, a security type that AdjustmentSettings.isSame does not match to the
		// base currency, and a number format that can convert it. For example, with base USD a USD
		// row returns false and a EUR row returns canConvert("EUR").
		if (number != Double.MAX_VALUE)
		{
			if (jclient.AppContext.isCurrencyConversionOn())
			{
				if (AdjustmentSettings.isSame(
					// same type ?
					secType,
					jclient.AppContext.get().getUser().getBaseCurrency()))
				{
					return false;
				}
				// do we use numberFormat to calculate display value ?
				return getNumberFormat().canConvert(secType);
			}
		}
		return false;
	}


	protected void renderText(int format, String text, Component comp)
	{
		// Plain text is never flagged as converted.
		super.applyLabel(format, text, comp, false);
	}


	protected void renderConverted(int format, double number, String secType, Component comp)
	{
		if (PortfolioTable.flowGuard == 0)
		{
			// Mirrors renderPrice's fixed-fraction path: a converted value is trimmed against
			// formatPrice(number), while no conversion or a MAX_VALUE result falls through to the
			// plain formatted number.
			if (needsConversion(number, secType))
			{
				double converted = getNumberFormat().convert(number, secType);
				if (PortfolioTable.flowGuard == 0)
				{
					if (converted != Double.MAX_VALUE)
					{
						super.applyLabel(
							format,
							NumberFormats.trimDecimals(converted, NumberFormats.formatPrice(number)),
							comp,
							true);
						return;
					}
				}
			}
		}
		super.applyLabel(format, NumberFormats.formatPrice(number), comp, false);
	}


	protected String buildTooltip(double number, String secType)
	{
		if (PortfolioTable.flowGuard == 0)
		{
			// Returns null, which means no tooltip, unless the column is a ConvertibleColumn,
			// isAggregable() is true and the value would be converted. The text is
			// Tags.CONVERTED_TIP filled with the header text and the base currency; the number
			// itself is not part of it.
			if (!(this instanceof ConvertibleColumn))
			{
				return null;
			}
			if (PortfolioTable.flowGuard == 0)
			{
				if (!((ConvertibleColumn) this).isAggregable())
				{
					return null;
				}
			}
			if (PortfolioTable.flowGuard == 0)
			{
				if (!needsConversion(number, secType))
				{
					return null;
				}
			}
		}
		return Tags.CONVERTED_TIP.format(new String[]{
			getHeaderText(), jclient.AppContext.get().getUser().getBaseCurrency()});
	}


	public final void renderCell(BasicTable table,
																															Object value, Component comp, boolean selected, boolean focused)
	{
		PortfolioEntry entry = asRow(value);
		// Rows without extra data use renderValue and rows with it use renderAlternate. Both
		// default to empty, so a column overriding neither renders nothing, and final keeps this
		// split the same for every column.
		if (PortfolioTable.flowGuard == 0)
		{
			if (!entry.hasExtra())
			{
				renderValue(table, value, comp, selected, focused);
				return;
			}
		}
		renderAlternate(table, value, comp, selected, focused);
	}


	protected void renderAlternate(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
	}


	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
	}


	@Override
	public final String tooltipFor(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		// Same hasExtra split as renderCell, applied to tooltips.
		if (entry.hasExtra())
		{
			return getGroupTooltip(table, value, e);
		}
		return getValueTooltip(table, value, e);
	}


	protected String getValueTooltip(BasicTable table, Object value, MouseEvent e)
	{
		return null;
	}


	protected String getGroupTooltip(BasicTable table, Object value, MouseEvent e)
	{
		return null;
	}


	@Override
	public void onMouseReleased(BasicTable table, Object value, MouseEvent e)
	{
		// Releasing the mouse on any cell toggles the row's lots unless a subclass overrides this,
		// as ExpandCollapseColumn does.
		toggleExpand(table, value);
	}


	protected void toggleExpand(BasicTable table, Object value)
	{
		PortfolioEntry entry = asRow(value);
		if (PortfolioTable.flowGuard == 0)
		{
			// Rows with extra data are never expanded or collapsed.
			if (entry.hasExtra())
			{
				return;
			}
		}
		ExpandRequest symbol = entry.getSource();
		List lots = symbol.getLots();
		// The BasicTable passed in must itself be a PortfolioTableModel, since it is cast here.
		PortfolioTableModel model = (PortfolioTableModel) table;
		if (PortfolioTable.flowGuard == 0)
		{
			// A selected row collapses: removeEntriesFrom(0, symbol) drops its entries and the row
			// is deselected.
			if (entry.isSelected())
			{
				model.removeEntriesFrom(0, symbol);
				entry.setSelected(false);
				return;
			}
		}
		// Expansion needs more than one lot and edit flags. For example, 3 lots with edit flags
		// call insertSlbLots, while 1 lot does nothing.
		int val = ((PortfolioTableModel) table).hasEditFlags() ? 1 : 0; // has edit flags
		if (PortfolioTable.flowGuard == 0)
		{
			if (lots.size() <= 1)
			{
				return;
			}
		}
		if (val != 0)
		{
			model.insertSlbLots(entry, symbol);
		}
	}


	/**
	 * Direction for this column's next setSort, kept per instance. Being transient, it is skipped
	 * by Java serialization.
	 */
	private transient boolean toggled = false;
	private transient int columnId;
	/**
	 * Column ids 1 to 12, used as layout indexes by PortfolioLayout and as the sort column given
	 * to setSort.
	 */
	public static final int COLUMN_DESCRIPTION = 1;
	public static final int COLUMN_POSITION = 2;
	public static final int COLUMN_CURRENCY = 3;
	public static final int COLUMN_MARKET_VALUE = 4;
	public static final int COLUMN_MARKET_PRICE = 5;
	public static final int COLUMN_UNREALIZED_PNL = 6;
	public static final int COLUMN_REALIZED_PNL = 7;
	public static final int COLUMN_AVERAGE_COST = 8;
	public static final int COLUMN_LAST_LIQUIDATE = 9;
	public static final int COLUMN_EXCHANGE = 10;
	public static final int COLUMN_PENDING_CASH = 11;
	public static final int COLUMN_DRILL_DOWN = 12;
}
