/*
 * Read-only, right-aligned column that shows each row's last price, registered with the selector
 * as UNDERLYING. getValue returns null when the row has no contract or its market data has no last
 * price, and the formatted last price otherwise. Sorting uses one shared CurrentPriceComparator,
 * and init always passes 3235 on, whatever id it is given.
 */
package jcolumn;

import java.util.Comparator;

import javax.swing.SwingConstants;

import feature.selector.SelectorFeature;
import feature.selector.SelectorKind;

import jclient.AppContext;
import jclient.RowType;

import ji18n.Language;

import mivalia.DontObfuscate;

public class CurrentPriceColumn extends NonEditableOrderColumn implements DontObfuscate {

    public CurrentPriceColumn() {
        super( 3235, CandlestickRenderer.PRICE);
        m_alignment = SwingConstants.RIGHT;
        m_header = Language.get( "Current_Price");
        m_tooltip = Language.get( "Column_Tip_Current_Price");
    }

    @Override
    public void init( AppContext client, Layout layout, int id) {
        super.init( client, layout, 3235);
    }

    @Override
    public SelectorKind getSelectorKind() { return SelectorFeature.UNDERLYING;}

    /**
     * The cell value is the current (last) price of the row's contract. Ordering comes from
     * CurrentPriceComparator.
     */
    @Override
    public Object getValue( RowType row) {
        jclient.Instrument2 contract = row.getOrder();
        return contract == null || !contract.getMarketData().hasLast() ? null : jutils.AdjustmentSettings.formatPrice(contract.getMarketData().getLast());
    }

    private static final Comparator comparator = new CurrentPriceComparator();

	@Override
	public Comparator getComparator() {
		return comparator;
	}

}
