/*
 * Presents an order's origin attribute as a column edited through a combo box. The combo box is
 * built once in the constructor and wrapped in the cell editor. prepareEditor refills it from
 * OriginChoices for the row's order each time editing starts. isApplicable allows editing only for
 * unsubmitted orders with more than one choice. applyEditValue lets the superclass store the edit,
 * then may roll back one particular change of origin code.
 */
package jcolumn;

import norrivio.attribs.OptionAcctAttrib;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import feature.messages.MessageFlags;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.MiscCellEditor;

import veldaren.ComboEditor;

import mivalia.Xmlable;

import trader.common.OriginChoices;

/**
 * Origin column
 */
class OptionAcctColumn extends AttributeColumn implements Xmlable {
	private static final long serialVersionUID = 1L;
	/**
	 * Transient, so Java serialization skips it; it is the same instance the cell editor wraps,
	 * which lets prepareEditor reload its choices.
	 */
	private transient JComboBox comboBox;

	@Override
	public String getXmlTag() {
		return OptionAcctColumn.class.getSimpleName();
	}

	OptionAcctColumn() {
		super(OptionAcctAttrib.KEY, CandlestickRenderer.ATTRIBUTE);
		m_alignment = SwingConstants.LEFT;
		m_header = Language.get("Origin");
		m_tooltip = Language.get("Column_Tip_43");
		this.comboBox = new ComboEditor();
		m_editor = new MiscCellEditor(this.comboBox, false);
	}

	@Override
	public void prepareEditor(BasicTable table, Object row, Component component, boolean isSelected) {
		RowType rowType = (RowType)row;
		Order order = rowType.getSecurity();
		// Choices depend on the order, its account and its contract, so they are recomputed for
		// each row rather than kept.
		List values = OriginChoices.forOrder(order, order.getAccount(), order.getContract());
		ComboEditor comboEditor = (ComboEditor)this.comboBox;
		comboEditor.setValues(values);
		comboEditor.setSelectedValue(getValue(rowType));
	}

	@Override
	public boolean isApplicable(BasicTable bTable, Object row) {

		if (!super.isApplicable(bTable, row))
			return false;

		RowType rowType = (RowType)row;
		Order order = rowType.getSecurity();

		if (order.getState() != FixOrderState.UNSUBMITTED)
			return false;

		List values = OriginChoices.forOrder(order, order.getAccount(), order.getContract());
		// A null list and a single choice both leave the cell read-only, since there is nothing to
		// pick between.
		if (values == null)
			return false;
		return (values.size() > 1);
	}

	@Override
	public void applyEditValue(BasicTable table, Object row, Object value) {
		RowType rowType = (RowType)row;
		Order order = rowType.getSecurity();
		// code before the edit
		char c1 = order.getAttributes().getOriginCode();
		super.applyEditValue(table, row, value);
		char c2 = order.getAttributes().getOriginCode();
		// a change to 'v' is undone unless the flag allows it
		if (c2 == 'v' && c1 != 'v') {
			boolean replaceCanByCbo = MessageFlags.ORIGIN_CHANGE_ALLOWED.isSet(AppContext.getInstance());
			if (!replaceCanByCbo) {
				order.getAttributes().setOriginCode(c1);
			}
		}
	}
}
