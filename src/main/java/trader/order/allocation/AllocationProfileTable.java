/*
 * Single-selection table with fixed column order over an AllocationTableModel. It records the row
 * whose editor was last prepared, and after each edit stops it queues a RowRepaintTask, built with
 * this table, to run later on the event thread; the recorded row is read through the static
 * getEditingRow. The grid follows the theme color whenever the library default is requested.
 */
package trader.order.allocation;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import jclient.AppContext;

import jfa.profiles.AllocationProfile;
import jfa.profiles.Allocator;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import belvalio.IContentProvider;

import jtable.basic.TableColors;

import trader.common.BorderFactory2;
import trader.common.ui.ProfilableColumnTable;

public class AllocationProfileTable extends ProfilableColumnTable
    implements SelectionProvider
{
    private final AllocationTableModel model;
    // column ids shown by default
    private static final int[] defaultColumns = { 
        15,
    };

    private static final String tableTitle = "Order Profile Table";
    private final Runnable refreshTask = new RowRepaintTask(this);
    /**
     * Index of the last row handed to prepareEditor; 0 before any edit.
     */
    private int editingRow;
    
    public static AllocationProfileTable create( IContentProvider controller, AllocationProfile profile, Allocator allocator, int orderState) {
        // Models built this way are editable, since emulateAllocator is passed as true.
        AllocationTableModel model = AllocationTableModel.create(profile, allocator, orderState, true);
        return new AllocationProfileTable(controller, model);
    }
    
    public AllocationProfileTable(IContentProvider controller, AllocationTableModel model) 
    {
        super(model, model.getColumnModel(), controller, tableTitle, defaultColumns);
        this.model = model;
        setGridColor( BorderFactory2.getGridColor());
        setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        setFont( AppContext.getInstance().getDefaultFont());
    }


    
    public AllocationProfile getProfile() {
        return model.getProfile();
    }
    
    @Override
    public SelectionItem[] getSelections(SelectionModel model) {
        // The same default selection items are returned whatever selection model is passed.
        return SelectionUtils.DEFAULT_SELECTIONS;
    }
    
    public AllocationTableModel getModel3() {
        return model;
    }

    
    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        // Kept until the next editor is prepared, so getEditingRow still names the last edited row
        // after editing stops.
        editingRow = row;
        return super.prepareEditor(editor, row, column);
    }
    
    @Override
    public void editingStopped( ChangeEvent e) {
        super.editingStopped(e);
        // invokeLater defers the repaint until the current event, including the end of the edit,
        // has finished.
        SwingUtilities.invokeLater(refreshTask);
    }
    
    @Override
    public void setGridColor( Color value) {
        // the library default gives way to the theme's grid color, any other color is kept
        value = (value == TableColors.GRID? BorderFactory2.getGridColor(): value);
        super.setGridColor(value);
    }

    static int getEditingRow(AllocationProfileTable table) {
        return table.editingRow;
    }
}
