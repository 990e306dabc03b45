/*
 * Shows a row's auction imbalance in a column that cannot be hidden. getCellValue returns the
 * imbalance's display text, getNumericValue supplies the number the shared auction sorter uses,
 * and customizeRenderer colors the cell by the sign. All three read the auction info of the row's
 * order and, while the shared guard is zero, stop early for a row without an order.
 */
package jcolumn.auction;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Colors;

public class AuctionImbalanceColumn extends AbstractAuctionColumn {

    public AuctionImbalanceColumn() {
        // The id 379 and width 1540 go to the base column, and applyLayout reuses the same id.
        super( 379, 1540);
        m_header = Language.get( "Imbalance");
        m_tooltip = Language.get( "ImbalanceTip");
    }

    @Override
    public double getNumericValue( RowType row) {
        int guard = AbstractAuctionColumn.guard;
        Instrument2 ord = row.getOrder();
        if (guard == 0) {if (ord == null)
            return Double.MAX_VALUE;
        ord = row.getOrder();}
        return ord.getAuctionInfo().getImbalance();
    }

    @Override
    public void applyLayout( AppContext app, Layout layout, int position) {
        // Always passes this column's id 379 in place of the position argument it was given.
        super.applyLayout( app, layout, 379);
    }

    @Override
    public void customizeRenderer( RowType row, boolean firstColumn, Component renderer) {
        // While guard is zero, the base styling is applied first, and then a missing order, a zero
        // imbalance, Integer.MAX_VALUE or a neutral imbalance leave the cell uncolored; otherwise
        // 250 is marked positive and -40 negative.
        int guard = AbstractAuctionColumn.guard;
        super.customizeRenderer( row, firstColumn, renderer);
        Instrument2 ord = row.getOrder();
        if (guard == 0) {if (ord == null)
        	return;
        ord = row.getOrder();}
        int imbalance = ord.getAuctionInfo().getImbalance();
        int value = imbalance;
        if (guard == 0) {if (value == 0) 
            return;
        value = imbalance;}
        if (guard == 0) {if (value == Integer.MAX_VALUE) 
        	return;
        // Here value briefly holds a 0 or 1 flag for neutrality, and it is reloaded with the
        // imbalance before the sign test.
        value = row.getOrder().getAuctionInfo().isImbalanceNeutral() ? 1 : 0;}
        if (guard == 0) {if (value != 0) 
        	return;
        value = row.getOrder().getAuctionInfo().getImbalance();}
        if (value > 0) {
            Colors.markPositive( renderer);
            if (guard == 0)
                return;
        }
        Colors.markNegative( renderer);
    }

    @Override
    public Object getCellValue(RowType row) {
        Instrument2 ord = row.getOrder();
        if (AbstractAuctionColumn.guard == 0) {if (ord == null)
            return null;
        ord = row.getOrder();}
        // The cell shows the display form, while sorting relies on the numeric imbalance from
        // getNumericValue.
        return ord.getAuctionInfo().getImbalanceDisplay();
    }

    @Override
    public boolean isHideable() {
        return false;
    }
}
