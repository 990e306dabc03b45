/*
 * Shows a basket order's transmitted quantity in a required, right-aligned order column; rows
 * whose order is not a basket order show "N/A" instead. The constructor sets the layout defaults
 * and init sets the localized header, the tooltip and a quantity text field editor.
 */
package jcolumn;

import javax.swing.SwingConstants;

import tordenex.BasketOrder;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import veldaren.JTSCellEditor;
import veldaren.QuantityTextField;

import mivalia.DontObfuscate;

class TransmittedQuantityColumn extends NonEditableOrderColumn implements DontObfuscate {

	private static final long serialVersionUID = 1L;
		
	private transient QuantityTextField	editor;
		
	TransmittedQuantityColumn() {
		super( 3150, CandlestickRenderer.ORDER_COLUMN);
		
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}
	
	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public void init(AppContext context, Layout mng, int id) {
		// Always registers under id 3150, the same id the constructor passes, whatever id the
		// caller supplies.
		super.init(context, mng, 3150);
		
		m_header = Language.get( "Transmitted_Quantity");
		m_tooltip = Language.get( "Transmitted_Quantity_Tip");
		
		editor = new QuantityTextField();
		m_editor = new JTSCellEditor( editor);
		
	}
	
	@Override
	public final Object getValue( RowType row) {
		Order order = row.getSecurity();
		
		// The instanceof check also catches a null order, so such a row shows "N/A" instead of
		// failing.
		if (!( order instanceof BasketOrder)) {
			return "N/A";
		}
	
		return ((BasketOrder) order).getTransmittedQuantity();
	}
}
