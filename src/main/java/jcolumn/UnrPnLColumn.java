/*
 * Shows unrealized profit and loss for positions, either as an amount or, when m_showPercentage is
 * set, as a percentage. The flag drives the header suffix, the cell value, the sort value, the
 * total row, the tooltip and copying between columns. load turns the flag on and save turns it
 * off. Both refresh the context.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import javax.swing.SwingConstants;

import jalrotor.AccountSensitive;

import jclient.AppContext;
import jclient.RowType;
import jclient.TotalRow;

import ji18n.Language;

import jtable.basic.BasicTable;

import jutils.Colors;

import feature.selector.FeatureSelector;
import feature.selector.SelectorFeature;

import torlerel.TorleRel;
import torlerel.TorleRelRegistry;

public class UnrPnLColumn extends AbstractPositionColumn implements ConfigurableSettingsHandler, PriceFormatProvider, AccountSensitive, SettingsCopier {

	/**
	 * Selects percentage display everywhere in this column; it starts false, so values begin as
	 * amounts.
	 */
	private boolean	m_showPercentage;

	UnrPnLColumn() {
		// Package-level columns use id 19 and tick id 1083; subclasses pass their own through the
		// protected constructor.
		this(19, 1083);
	}
	
	protected UnrPnLColumn(int id, int tickId) {
		super(id, tickId);
		
		m_alignment = SwingConstants.RIGHT;
		
		m_fg = Color.white;
		m_bg = Colors.PNL_BACKGROUND;

	}
	
  @Override
  public void init(AppContext context, Layout mng, int id) {
    super.init(context, mng, 19);
	  this.m_tooltip = Language.get( "Column_Tip_57");
  }
	
	@Override
	public FeatureSelector getSelector() {
		return SelectorFeature.UNREALIZED_PNL;
	}

  
	@Override
	public String getHeaderText() {
		String text = "";

		text = Language.get( "UnrealizedPnL");
		
		if (m_showPercentage) {
			text += " %";
		}
		return text;
	}

	/**
	 * Returns the total's unrealized PnL, as percentage if selected.
	 */
	@Override
	protected double getTotalValue( TotalRow total) {
		return total.getSum( m_showPercentage);
	}
	
	public boolean isPercentage() {
		return m_showPercentage;
	}

	@Override
	public Object getValue( RowType row) {

		if (row.getOrder() == null) {
			return null;
		}

		if (row.getRecord() == null) {
			return null;
		}

		if (row.isTerminal()) {
			return null;
		}

		double mult;
		double price;

		// Both values are computed from the average cost before the position and exclusion checks,
		// so a record is needed even for rows that later show nothing.
		mult = row.getRowFormat().calculate( row.getOrder().getUnderlying(), row.getRecord().getAverageCost());

		price = row.getRowFormat().calculate( row.getOrder(), row.getRecord().getAverageCost());
    if (!hasPosition( row)) {
      return null;
    }
    if (isExcluded( row)) {
      return null;
    }
    // The record formats the result from the flag, the underlying-based value and the order-based
    // value.
    return row.getRecord().formatPnl( m_showPercentage, mult, price);
	}
  
  @Override
  protected double getSortValue( RowType row) {
    // Rows without a shown value all sort as Double.MAX_VALUE, which keeps them together at one
    // end.
    if (!hasPosition( row)) {
      return Double.MAX_VALUE;
    }
    if (isExcluded( row)) {
      return Double.MAX_VALUE;
    }
    if (row.isTerminal()) {
      return Double.MAX_VALUE;
    }
    // In percentage mode the sort key is the underlying-based value, otherwise the order-based
    // one.
    return m_showPercentage 
      ? row.getRowFormat().calculate( row.getOrder().getUnderlying(), row.getRecord().getAverageCost())
      : row.getRowFormat().calculate( row.getOrder(), row.getRecord().getAverageCost());
  }

	
	@Override
	public void updateLayout( TotalRow row, Component front) {
		
		row.renderPnl( front, m_showPercentage);
	}

  @Override
  public String getTooltipText(BasicTable table, Object columnValue, MouseEvent evt) {
    RowType row = (RowType) columnValue;
    if (!hasPosition( row)) {
      return null;
    }
    if (isExcluded( row)) {
      return null;
    }
    // Tooltips appear only when the column settings enable them.
    boolean glow = getSettings().getColumnSettings().showsTooltip();
    if (glow) {
      return row.getRecord().getPnlTooltip( m_showPercentage);       
    }
    return null;
  }

	public void load() {
		m_showPercentage = true;
		context.refresh();
	}

	public void save() {
		m_showPercentage = false;
		context.refresh();
	}

	/**
	 * Reports a change while amounts are shown; load switches to percentages, the state that
	 * counts as unchanged.
	 */
	public boolean isChanged() {
		return !m_showPercentage;
	}

	/**
	 * Takes col's percentage flag into this column. Columns of other types are ignored.
	 */
	public void copySettingsFrom(Column col) {
		// A column of any other type leaves the flag as it is.
		if (!(col instanceof UnrPnLColumn)) {
			return;
		}

		m_showPercentage = ((UnrPnLColumn)col).m_showPercentage;
	}

	public TorleRel[] getTickers() {
		TorleRel[] ids = new TorleRel[1];
		ids[0] = TorleRelRegistry.TYPE_H;
		return ids;
	}
}
