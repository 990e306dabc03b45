/*
 * Renders each table cell as plain text and takes its horizontal alignment from the column
 * definition that the owning ColumnTable holds for the cell's column. It then hands the label to
 * CellStyler, which applies the selection and focus styling.
 */
package jalrorio;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.CellStyler;
import veldaren.plaf.Theme;

/**
 * Cell renderer that aligns each cell as the column definition of its owning table says.
 */
class AlignedTableCellRenderer extends DefaultTableCellRenderer
{
	final ColumnTable owner;

	AlignedTableCellRenderer(ColumnTable owner)
	{
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
	        int row, int column)
	{
		setFont(table.getFont());
		final String value1 = value == null ? "" : value.toString();
		setText(value1);
        // The view index is converted to the model index first, so alignment stays with the column
        // even after columns are dragged into a new order.
        final ColumnDefinition columnModel = (ColumnDefinition) ColumnTable.getDefinition(owner).getColumns()
                .get(owner.convertColumnIndexToModel(column));
        setHorizontalAlignment(columnModel.getAlignment());
        // One renderer instance draws every cell, so background and border are reset on each call
        // before CellStyler styles this cell.
        setBackground(Theme.getCurrent().getTableBackground());
        setBorder(null);
        CellStyler.style(table, table.getModel(), this, CellStyler.DEFAULT, row, column, isSelected, hasFocus);
		return this;
	}
}
