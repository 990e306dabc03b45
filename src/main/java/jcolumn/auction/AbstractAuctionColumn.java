package jcolumn.auction;

import feature.selector.MenuActionHandler;
import feature.selector.MenuConfig;

import torlerel.TorleRel;
import torlerel.TorleRelRegistry;

import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.PriceFormatProvider;
import jcolumn.TickerColumn;
import jcolumn.sort.NumericRowComparator;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

/**
 * Base for the auction columns. Cells are right-aligned and use the default candlestick renderer,
 * rows sort numerically by getNumericValue, and all of them share the auction menu handler.
 */
public abstract class AbstractAuctionColumn extends TickerColumn implements PriceFormatProvider, DontObfuscate {

    public AbstractAuctionColumn( int id, int width) {
        super( id, width, CandlestickRenderer.DEFAULT);
        m_alignment = SwingConstants.RIGHT;
        if (guard != 0)
           AdjustmentSettings.flag = !AdjustmentSettings.flag;
    }

    public TorleRel[] getTickers() {
        return new TorleRel[] { TorleRelRegistry.TYPE_B };
    }

    @Override
	public Comparator getOrCreateComparator() {
        return  m_sorter;
    }

    /**
     * One sorter per column instance, bound to this column's getNumericValue. It is transient, so it is
     * not serialized with the column.
     */
    private final transient NumericRowComparator m_sorter = new AuctionColumnSorter(this);

    /**
     * Numeric sort key for a row, read by AuctionColumnSorter.
     */
    public abstract double getNumericValue( RowType row);

    @Override
	public MenuActionHandler getMenuHandler() {
        return MenuConfig.AUCTION_HANDLER;
    }
    public static int guard;
}
