/*
 * Shows a position's value (reference price times position times multiplier) in a white-on-colored
 * column. Totals come from the total row, and tooltips are built by the portfolio aggregation
 * through PositionValueAccessor. The public static valueMode is read by every portfolio column and
 * sorter here; value 0 turns on their null and unset-value checks. getValue, getNumericValue and
 * getTooltip apply the same row test and differ only in what they return.
 */
package jcolumn.portfolio;

import feature.selector.MenuActionHandler;
import feature.selector.SelectorFeature;

import jalrotor.IeHotkeyHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;
import jclient.RowType;
import jclient.TotalRow;

import jcolumn.AbstractPositionColumn;
import jcolumn.Layout;
import jcolumn.TooltipSource;

import ji18n.Language;

import belvalio.PortfolioAggregation;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;
import jutils.Colors;

import trader.common.tag.Tags;

/**
 * Displays a position's value.
 */
public class PositionValueColumn extends AbstractPositionColumn implements IeHotkeyHandler, TooltipSource {

	/**
	 * Static, so one formatter serves the tooltips of every instance.
	 */
	private static PortfolioAggregation.IPortfolioValueAccessor valueAccessor = new PositionValueAccessor();
	/**
	 * Starts at 0; each construction while AdjustmentSettings.pegSync is set adds one, which turns
	 * off the mode-0 checks across the portfolio columns.
	 */
	public static int valueMode;

	public PositionValueColumn() {
		super(43, 1081);
		// The mode is read before the pegSync check, so the stored value is one more than it was
		// at construction time; for example, 0 becomes 1.
		int mode = valueMode;
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
		m_fg = Color.white;
		m_bg = Colors.VALUE_BACKGROUND;
		m_header = Tags.POSITION_VALUE.getLabel();
		m_tooltip = Language.get("Postion_Value_Tip");
		if (AdjustmentSettings.pegSync) {
			mode++;
			valueMode = mode;
		}
	}

	@Override
	public void configure(AppContext appcontext, Layout layout, int i) {
		// Passes its own id 43 in place of the supplied index.
		super.configure(appcontext, layout, 43);
	}

	@Override
	public MenuActionHandler getMenuAction() {
		return SelectorFeature.POSITION_VALUE_ACTION;
	}

	@Override
	public void renderTotal(TotalRow total, Component cellComp) {
		total.render(cellComp);
	}

	@Override
	protected double getTotalValue(TotalRow total) {
		// The total row's getTotalPrice is the figure used as this column's total.
		return total.getTotalPrice();
	}

	public boolean isEnabled() {
		return true;
	}

	@Override
	public Object getValue(RowType rowtype) {
		// In mode 0, a row gets a value only if it has a position, is not an aggregate and is not
		// terminal. In other modes the later checks are skipped, and flag keeps the hasPosition
		// result.
		int mode = valueMode;
		boolean flag = hasPosition(rowtype);
		if (mode == 0) {
			if (!flag)
				return null;
			flag = isAggregate(rowtype);
		}
		if (mode == 0) {
			if (flag)
				return null;
			flag = rowtype.isTerminal();
		}
		if (!flag)
			return formatPositionValue(rowtype);
		else
			return null;
	}

	@Override
	protected double getNumericValue(RowType rowtype) {
		// Applies the same row test as getValue, but returns Double.MAX_VALUE where getValue
		// returns null, so excluded rows share one numeric key.
		int mode = valueMode;
		boolean flag = hasPosition(rowtype);
		if (mode == 0) {
			if (!flag)
				return Double.MAX_VALUE;
			flag = isAggregate(rowtype);
		}
		if (mode == 0) {
			if (flag)
				return Double.MAX_VALUE;
			flag = rowtype.isTerminal();
		}
		if (!flag)
			return positionValue(rowtype);
		else
			return Double.MAX_VALUE;
	}

	private String formatPositionValue(RowType rowtype) {
		Instrument2 instrument2 = rowtype.getOrder();
		double d = positionValue(rowtype);
		// The raw value goes through the contract's convertValue before formatting; in mode 0, a
		// converted Double.MAX_VALUE gives an empty cell.
		double d1 = instrument2.getContract().convertValue(d);
		if (valueMode == 0 && d1 == Double.MAX_VALUE)
			return null;
		return PriceMath.formatAmount(d1);
	}

	/**
	 * The same as positionValue.
	 */
	public static double computePositionValue(RowType rowtype) {
		return positionValue(rowtype);
	}

	/**
	 * Reference price times position times multiplier, or Double.MAX_VALUE when
	 * there is no position.
	 */
	public static double positionValue(RowType rowtype) {
		// In mode 0, no position or a reference price of Double.MAX_VALUE returns Double.MAX_VALUE
		// before any multiplying. Example: price 25, position 40, multiplier 100 gives 100000.
		int mode = valueMode;
		Instrument2 instrument2 = rowtype.getOrder();
		boolean flag = rowtype.getRowFormat().hasPosition(instrument2);
		// The position is fetched before the mode check, even for rows that then return
		// Double.MAX_VALUE.
		double d = rowtype.getRowFormat().getPosition(rowtype.getOrder());
		if (mode == 0) {
			if (!flag)
				return Double.MAX_VALUE;
			flag = instrument2.getContract().getRefPrice() != Double.MAX_VALUE;
		}
		if (!flag)
			return Double.MAX_VALUE;
		return instrument2.getContract().getRefPrice() * d * instrument2.getMultiplier();
	}

	@Override
	public String getTooltip(BasicTable table, Object obj, MouseEvent mouseevent) {
		// Applies the same row test as getValue. The aggregation formats through valueAccessor, so
		// the tooltip follows the same valueMode rules as the cell.
		int mode = valueMode;
		RowType rowtype = (RowType) obj;
		boolean flag = hasPosition(rowtype);
		if (mode == 0) {
			if (!flag)
				return null;
			flag = isAggregate(rowtype);
		}
		if (mode == 0) {
			if (flag)
				return null;
			else
				flag = rowtype.isTerminal();
		}
		if (!flag)
			return getAggregation().formatTooltip(Tags.POSITION_VALUE, rowtype.getOrder(), valueAccessor);
		else
			return null;
	}

}
