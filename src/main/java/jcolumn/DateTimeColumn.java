/*
 * Attribute column edited with a date cell editor. The constructor queues a DateEditChecker
 * through invokeLater. customizeEditor sets the editor's date pattern from the security's format
 * for this attribute's class, or null when no format is found. Rows without a security leave the
 * editor unchanged.
 */
package jcolumn;

import norrivio.Attribute;

import java.awt.Component;

import jclient.RowType;
import jclient.Order;

import jtable.basic.BasicTable;

import veldaren.JTSDateCellEditor;

import jutils.AdjustmentSettings;
import jutils.FormatSetting;

public class DateTimeColumn extends AttributeColumn {
	
	public DateTimeColumn(Attribute attribute, ColumnOption renderer) {
		super(attribute, renderer);
		AdjustmentSettings.invokeLater(new DateEditChecker(this));
	}

	@Override public void customizeEditor( BasicTable table, Object rt, Component c
		, boolean opaque) {
		Order security = ( (RowType) rt).getSecurity();
		if (security == null) 
			return;
		// The cast requires m_editor to be a JTSDateCellEditor; any other editor throws
		// ClassCastException here.
		FormatSetting yMd = security.getFormats().getFor( super.getAttribute().getClass() );
		((JTSDateCellEditor) m_editor ).datePanel().setFormat( yMd == null ? null : yMd.getPattern() );
	}
}
