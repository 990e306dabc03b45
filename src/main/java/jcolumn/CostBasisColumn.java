/*
 * Right-aligned, account-level portfolio column that shows the cost basis of a row's position.
 * rowValue gives the portfolio's cost basis for rows that hold a position and are not aggregates,
 * and Double.MAX_VALUE as a no-value marker otherwise. Total rows always get that marker. getValue
 * formats the numeric value, or returns null when it fails isValid. The tooltip comes from the
 * aggregation's cost-basis tooltip for the same non-aggregate rows, built with the shared
 * accessor.
 */
package jcolumn;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jalrotor.AccountAware;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.TotalRow;
import jclient.RowType;

import ji18n.Language;

import belvalio.PortfolioAggregation;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;
import jutils.Colors;

class CostBasisColumn extends AbstractPositionColumn implements AccountAware {
	/**
	 * Single accessor shared by every instance and passed to the aggregation whenever a tooltip is
	 * built.
	 */
	private static PortfolioAggregation.IPortfolioValueAccessor portfolioValueAccessor = new CostBasisAccessor();

	CostBasisColumn() {
		super( 389, 1087);
        m_alignment = SwingConstants.RIGHT;
        m_fg = Color.white;
        m_bg = Colors.PORTFOLIO_BG;
        m_width = 24;
	}

	@Override
	public void init(AppContext client, Layout layout, int id) {
        // The id passed on is always 389, whatever id the caller gives.
        super.init(client, layout, 389);
        m_header = trader.common.tag.Tags.COST_BASIS.getText();
        m_tooltip = Language.get( "Cost_Basis_Tip");
    }

	public boolean isAccountColumn() {
		return true;
	}

	@Override
	protected double totalValue(TotalRow row){
		// Total rows never show a cost basis; they always get the no-value marker.
		return Double.MAX_VALUE;
	}

	@Override
	protected double rowValue(RowType row) {
        final double error = Double.MAX_VALUE;
        if (!hasPosition( row))
            return error;
        if (!isAggregate(row)) {
        	double costBasis = row.getPortfolio().getCostBasis(row.getOrder());
			// Result is the portfolio's cost basis for the order.
			// It is returned only when costBasis passes isValid.
			return brabeto.ExpandRequest.isValid( costBasis) ? costBasis : error;
        }		
		return error;
	}
	
	@Override
	public final Object getValue(RowType row) {
        double value = getNumericValue(row);
        if( !brabeto.ExpandRequest.isValid( value)) {
        	return null;
        }
        return AdjustmentSettings.format( value);
    }

	@Override
	public String getToolTip(BasicTable table, Object row, MouseEvent mouseEvent) {
        RowType rowData = (RowType) row;

        if (!hasPosition( rowData))
            return null;
        if (!isAggregate(rowData)) {
			return getAggregation().getToolTip(trader.common.tag.Tags.COST_BASIS, rowData.getOrder(), portfolioValueAccessor);
		}
        return null;
	}

}
