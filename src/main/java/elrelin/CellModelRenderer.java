/*
 * Renders table cells by letting the default Swing renderer build the component first, then
 * passing that component to the table's DefinitionTableModel to adjust per cell. INSTANCE is one
 * renderer shared by every caller.
 */
package elrelin;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CellModelRenderer extends DefaultTableCellRenderer {

    public static CellModelRenderer INSTANCE = new CellModelRenderer();

    /**
     * The cast throws ClassCastException if the table's model is not a DefinitionTableModel. The
     * view column is converted to a model index, so cell rules follow the model column even after
     * the user reorders columns.
     */
    @Override
    public Component getTableCellRendererComponent(
     		JTable table,
     		Object value,
     		boolean isSelected,
     		boolean hasFocus,
     		int row,
     		int col) {

        // do the default behaviour
        Component comp = super.getTableCellRendererComponent(
       		 table, value, isSelected, hasFocus, row, col);

        // table model
        DefinitionTableModel model = (DefinitionTableModel)
        	table.getModel(); 

        // custom rendering
        model.prepareCell(
        		row,
        		table.convertColumnIndexToModel(col),
        		isSelected,
        		comp);
 
        return comp;
   	}
    
}
