/*
 * Ticker column that names where a row's market data comes from: the eSignal tag text, the
 * client's IB data-source name, or an empty string for any other source. getValue returns null
 * when the row, its order or the order's market data is missing. The tooltip repeats the cell
 * text, init always passes 100 on, and the selector kind is DATA_SOURCE.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import feature.selector.SelectorFeature;
import feature.selector.SelectorKind;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import rallero.IMktDataRecipient;

import jtable.basic.BasicTable;

import mivalia.DontObfuscate;

class DataSourceColumn extends TickerColumn implements DontObfuscate {

	private static final long serialVersionUID = 1L;

	public String getTypeName() { return "DataSourceColumn"; }
	
	@Override public void init(AppContext c, Layout l, int entry) {
		super.init( c, l, 100);
		m_header = Language.get( "Data_source_column_title");
	    m_tooltip = Language.get( "Data_source_column_tip");		
	}
	
	@Override public final Object getValue( RowType rt) {
		if (rt == null)
			return null;
		Instrument2 o = rt.getOrder();
		if (o == null)
			return null;
		if (o.getMarketData() == null)
			return null;
		IMktDataRecipient.DataSource source = o.getDataSource();
		if (source == IMktDataRecipient.DataSource.ESIGNAL)
			return trader.common.tag.Tags.ESIGNAL.getText();
		else if (source == IMktDataRecipient.DataSource.IB)
			return AppContext.instance().getIbDataSourceName();
		else
			return "";
	}
	
	DataSourceColumn() { super( 100, 1700, CandlestickRenderer.PLAIN); }
	
	@Override public SelectorKind getSelectorKind() { return SelectorFeature.DATA_SOURCE; }
	
	/**
	 * The cast holds because getValue only ever returns a String or null.
	 */
	@Override public String getToolTip( BasicTable table, Object row, MouseEvent e) { return (String) getValue( (RowType) row);}   
}
