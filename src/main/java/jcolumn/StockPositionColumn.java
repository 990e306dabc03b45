/*
 * Shows a row's stock position as a right-aligned, white-on-position-background number, and sorts
 * rows by the same value. computePosition is the single source for the displayed, sorted and
 * package-exposed position. It uses Double.MAX_VALUE to mean no position is known, and the total
 * row gets that same value.
 */
package jcolumn;

import java.awt.Color;
import java.util.Comparator;

import javax.swing.JLabel;

import feature.selector.Selector;
import feature.selector.SelectorFeature;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;
import jclient.TotalRow;

import jcolumn.sort.NumericRowComparator;

import jutils.ColorPalette;

import numeric.DoubleUtils;

import trader.common.PriceUtil;
import trader.common.tag.Tags;

public class StockPositionColumn extends AbstractPositionColumn {

    public StockPositionColumn() {
        super(420, 1079, CandlestickRenderer.portfolio);
        m_fg = Color.white;
        m_bg = ColorPalette.POSITION_BACKGROUND;
        m_alignment = JLabel.RIGHT;
        m_width = 24;
    }

    /**
     * One comparator instance is shared by all instances of this column.
     */
    private static final NumericRowComparator POSITION_COMPARATOR = new OrderWizardHotkey();

    @Override
    public Comparator getOrCreateComparator() {
        return POSITION_COMPARATOR;
    }

    @Override
    public void init(AppContext ctx, Layout l, int columnId) {
        // The fixed id 420 is passed on rather than columnId.
        super.init(ctx, l, 420);
        m_header = Tags.STOCK_POSITION.text();
        m_tooltip = Tags.STOCK_POSITION_TIP.text();
    }

    @Override
    public double getPositionValue(RowType row) {
        return computePosition(row);
    }

    @Override
    protected double getSortValue(RowType row) {
        return computePosition(row);
    }

    @Override
    public Object getValue(RowType rowType) {
        Instrument2 contract = rowType.getOrder();
        if (contract == null) { return null; }
        // The raw position is formatted by PriceUtil against the row's contract.
        return PriceUtil.formatPosition(contract, getPositionValue(rowType));
    }

    @Override
    protected double getTotalValue(TotalRow trtd) {
        // The total row always gets Double.MAX_VALUE, the same value computePosition uses when no
        // position is known.
        return Double.MAX_VALUE;
    }

    private static double computePosition(RowType rowType) {
        double ret = Double.MAX_VALUE;
        // A position is read only when the row has an order and reports a position as available; a
        // value that DoubleUtils rejects also leaves MAX_VALUE.
        if (rowType.getOrder() != null && rowType.isPositionAvailable()) {
            double pos = rowType.getRowFormat().getPosition(rowType.getOrder());
            if (DoubleUtils.isValid(pos)) { ret = pos; }
        }
        return ret;
    }

    @Override
    public Selector getSelector() {
        return SelectorFeature.STOCK_POSITION;
    }

    static double positionOf(RowType rowType) {
        return computePosition(rowType);
    }
}
