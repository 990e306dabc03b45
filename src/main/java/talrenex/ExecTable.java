package talrenex;

import java.awt.Container;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import trader.action.ToolbarAction;
import trader.common.RowFilter;

/**
The main content view in the main table window.
*/

public class ExecTable
    extends JTable
    implements Observer, RowFilter
{

    /** Get the column manager */
    public ExecTableColumnMgr getColumnMgr() {
	return columnMgr;
    }
    

    /** Constructor
     * @param view exec view
     * @param pContext the app context */

    public ExecTable(
        ExecView view, AppContext pContext) {
	super();
        leftRenderer.setHorizontalAlignment(JLabel.LEFT);
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);
        rightRenderer.setHorizontalAlignment(JLabel.RIGHT);
        // The view's model must be an ExecSortModel, or this cast throws ClassCastException.
        model = (ExecSortModel)
            view.getModel();
        columnMgr = pContext.getExecutionWindowFactory().getTable();
	// Registers with the shared column manager; unregister must be called on close to undo this.
	columnMgr.addTable(this);
	createDefaultColumnsFromModel();
	// the rows are the sort model's: the table takes each change of them, as of its own model
	model.addTableModelListener(this);
    }

    /**
     * One table column for each column that the column manager shows, in its order and width.
     * JTable's constructor calls this before the manager is known: nothing is made then.
     */
    public void createDefaultColumnsFromModel() {
	if (columnMgr == null) {
	    return;
	}
	while (getColumnModel().getColumnCount() > 0) {
	    getColumnModel().removeColumn(getColumnModel().getColumn(0));
	}
	for (int i = 0; i < getColumnCount(); i++) {
	    TableColumn column = new TableColumn(i, getColumnMgr().getColumns().getVisibleColumn(i).getWidth());
	    column.setHeaderValue(getColumnName(i));
	    addColumn(column);
	}
    }

    /** When closing view */
    public void unregister() {
	columnMgr.removeTable(this);
    }

    /** When the owner is closed: unregisters and forgets the listeners */
    public void dispose() {
	unregister();
	model.removeTableModelListener(this);
	execListeners.clear();
    }

    /**
     * The listener is told the selected row whenever the selection changes; Integer.MAX_VALUE
     * when no row is selected.
     */
    public void addExecListener(final ExecListener listener) {
	execListeners.add(listener);
	if (execListeners.size() == 1) {
	    getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(final ListSelectionEvent e) {
		    if (e.getValueIsAdjusting()) {
			return;
		    }
		    final int row = getSelectedRow();
		    final Object[] listeners = execListeners.toArray();
		    for (int i = 0; i < listeners.length; i++) {
			((ExecListener) listeners[i]).selectRow(row < 0 ? Integer.MAX_VALUE : row);
		    }
		}
	    });
	}
    }

    /** The action offered in the corner above the table's scroll bar */
    public void setHeader(final ToolbarAction action) {
	headerAction = action;
    }

    protected void configureEnclosingScrollPane() {
	super.configureEnclosingScrollPane();
	final Container parent = SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
	if (headerAction != null && parent instanceof JScrollPane) {
	    ((JScrollPane) parent).setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, new JButton(headerAction));
	}
    }
    
    /**
     * Column count and names come from the visible columns of the column manager, not from a
     * TableModel.
     */
    public int getColumnCount() {
	return getColumnMgr().getColumns().getVisibleColumnCount();
    }
    
    public String getColumnName(int i) {
	return getColumnMgr().getColumns().getVisibleColumn(i).getName();
    }

    /**
     * Each cell is fetched by column id from the row data of the sort model.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        ColumnInfo columnInfo = getColumnMgr().getColumns().getVisibleColumn(columnIndex);
        return valueFetcher.getValue(columnInfo.getColId(), 
                              model.getRowData(rowIndex));
    }

    public int getRowCount() {
        // Guards calls made before the constructor has assigned model.
        if (model == null) {
            return 0;
        }
        return model.getRowCount();
    }



    public void update(
            Observable observable, 
            Object object) {
        // Any observed change refreshes the managed columns.
        getColumnMgr().getColumns().refresh();
    }

    /**
     * Takes up a change of the managed columns (one enabled or disabled) and draws the table again.
     */
    public void refresh() {
        getColumnMgr().getColumns().refresh();
        createDefaultColumnsFromModel();
        revalidate();
        repaint();
        if (getTableHeader() != null) {
            getTableHeader().repaint();
        }
    }

    public TableCellRenderer getCellRenderer(int rowIndex, int columnIndex) {
        ColumnInfo columnInfo = getColumnMgr().getColumns().getVisibleColumn(columnIndex);
        int ali = columnInfo.getAlignment();        
        switch (ali) {
            case SwingConstants.LEFT:
                return leftRenderer;
            case SwingConstants.CENTER:
                return centerRenderer;
            case SwingConstants.RIGHT:
                return rightRenderer;
        }
        // An alignment other than left, center or right yields no renderer.
        return null;
    }


    private final ExecSortModel model;

    private final ExecTableColumnMgr columnMgr;

    private DefaultTableCellRenderer leftRenderer = 
        new DefaultTableCellRenderer();
        
    private DefaultTableCellRenderer centerRenderer = 
        new DefaultTableCellRenderer();
        
    private DefaultTableCellRenderer rightRenderer = 
        new DefaultTableCellRenderer();
        
    private final ExecValueFetcher valueFetcher = new ExecValueFetcher();
    private final List execListeners = new CopyOnWriteArrayList();
    private ToolbarAction headerAction;

}
