/*
 * Defines a right-aligned column for the Delta attribute with the standard column options, a
 * localized tooltip and the shared miscellaneous cell editor; getXmlName gives the fixed name
 * "DeltaColumn" that identifies it as an Xmlable.
 */
package jcolumn.pegged;

import javax.swing.SwingConstants;

import norrivio.attribs.Delta;

import jcolumn.AttributeColumn;
import jcolumn.ColumnOptions;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

/**
 * Column with Delta Attribute
 */
public class DeltaColumn extends AttributeColumn implements Xmlable {
	private static final long serialVersionUID = 1L;

	public String getXmlName() {
		return "DeltaColumn";
	}

	public DeltaColumn() {
		super(Delta.INSTANCE, ColumnOptions.STANDARD);
		m_alignment = SwingConstants.RIGHT;
		m_tooltip = Language.get("Column_Tip_52");
		m_editor = MiscCellEditor.INSTANCE;
	}
}
