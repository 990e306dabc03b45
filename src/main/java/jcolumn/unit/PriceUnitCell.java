package jcolumn.unit;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The cell editor of amounts in a unit; one instance is shared, and the column loads its editor
 * for the row being edited.
 */
public class PriceUnitCell extends AbstractCellEditor implements TableCellEditor
{
	public static final PriceUnitCell instance = new PriceUnitCell();

	private final UnitCellEditor m_editor = new UnitCellEditor();

	private PriceUnitCell()
	{
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
	{
		return m_editor;
	}

	public Object getCellEditorValue()
	{
		return m_editor.getValue();
	}
}
