/*
 * Sets up a JTable over a TradeTableModel. Each column gets a renderer, a preferred width taken
 * from the model, and an editor chosen by the column's name. The editors are kept by column index
 * so that stopEditing can later commit any pending edits together.
 */
package talrenex;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import jutils.AdjustmentSettings;

public class ColumnTable extends JTable {

    private static final String[] SECTORS = { "austria", "belgium", "british",
        "dutch", "ee", "finland", "france", "hk",
        "italy", "norway", "spain", "swedish", "swiss", "usa" };

    TradeTableModel model;

    /**
     * Indexed by model column and filled by configureColumns. It stays null until then, and
     * stopEditing treats null as nothing to stop.
     */
    DefaultCellEditor[] editors;

    public ColumnTable(TradeTableModel tradeTableModel) {
        super(tradeTableModel);
        this.model = tradeTableModel;
    }

    public void stopEditing() {
        if (this.editors == null) {
            return;
        }
        int i = 0;
        while (true) {
            if (i >= this.editors.length) {
                return;
            }
            this.editors[i].stopCellEditing();
            i++;
            // When Execution.flag is set, the loop ends after the first editor.
            if (Execution.flag) {
                return;
            }
        }
    }

    /**
     * Replaces the editor array with one slot per model column and configures the columns in model
     * order. It stops early whenever Execution.flag is set.
     */
    public void configureColumns() {
        int columnCount = this.model.getColumnCount();
        this.editors = new DefaultCellEditor[columnCount];
        int i = 0;
        do {
            if (!Execution.flag) {
                if (!(i < columnCount)) {
                    return;
                }
            } else {
                return;
            }
            String columnName = getColumnName(i);
            TableColumn column = getColumn(columnName);
            TableColumn tableColumn = column;
            tableColumn.setCellRenderer(new ColumnCellRenderer(this));
            tableColumn.setPreferredWidth(this.model.getColumnWidth(i));
            // Only the Sector column differs. It gets read-only text when
            // TradeTableModel.overrideSector is non-empty, and an editable sector combo otherwise.
            // Every other column gets a text editor.
            if (!"Sector".equalsIgnoreCase(columnName)) { //$NON-NLS-1$
                column.setCellEditor(this.editors[i] = new TableTextEditor(this, new JTextField()));
            } else if (!AdjustmentSettings.isEmpty(TradeTableModel.overrideSector)) {
                JTextField jTextField = new JTextField();
                jTextField.setEditable(false);
                column.setCellEditor(this.editors[i] = new TableTextEditor(this, jTextField));
            } else {
                JComboBox jComboBox = new JComboBox<>(SECTORS);
                // Editable, so a sector that is not in SECTORS can still be typed in.
                jComboBox.setEditable(true);
                column.setCellEditor(this.editors[i] = new DefaultCellEditor(jComboBox));
            }
            i++;
        } while (!Execution.flag);
    }
}
