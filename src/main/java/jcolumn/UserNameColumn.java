/*
 * A user name attribute column whose edits, unless cancelled, refresh an allocation combo attached
 * through the static setDialog accessor. init also schedules a UserNameListener through
 * AdjustmentSettings.runLater.
 */
package jcolumn;

import javax.swing.SwingConstants;

import norrivio.attribs.UserName;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.EditState;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import feature.oats.dialog.AllocationCombo;

class UserNameColumn extends AttributeColumn implements DontObfuscate {

	@Override
	public boolean isRequired() {
		// Required when the layout either shows or requires a user name.
		return getLayout().showsUserName() || getLayout().requiresUserName();
	}
	

	UserNameColumn() {
		super( UserName.INSTANCE, CandlestickRenderer.ATTRIBUTE_COLUMN);
		
		m_width = 24;
		m_alignment = SwingConstants.LEFT;
	}
	
	@Override
	public void init(AppContext context, Layout mng, int id) {
		super.init( context, mng, id);
		
		m_header = Language.get( "User_Name");
		m_tooltip = Language.get( "Column_Tip_46");
		
		AdjustmentSettings.runLater( new UserNameListener( this, context));
		
	}
	
	@Override
	public void setValue(BasicTable table, Object column, Object newValue) {
		super.setValue( table, column, newValue);

		// A cancelled edit leaves the combo untouched.
		if (EditState.editCancelled) {
			return;
		}		
		// Needs a combo attached through setDialog before any edit completes, because dialog is
		// not checked for null here.
		dialog.update();
	}

	private transient AllocationCombo	dialog;

	static AllocationCombo setDialog( UserNameColumn column, AllocationCombo allocationCombo) {
		column.dialog = allocationCombo;
		return allocationCombo;
	}

	static AllocationCombo getDialog( UserNameColumn column) {
		return column.dialog;
		
	}

}
