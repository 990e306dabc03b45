/*
 * When the application settings allow column selection, this table lets arrow and Tab keys move a
 * cell selection across columns through a ColumnHelper. Enter, Space and key-driven column changes
 * become synthetic clicks or cell edits. processKeyBinding offers each key first to
 * handleColumnKey, then to the hotkey handler, then to the standard bindings. While the standard
 * binding runs, pendingEvent holds the key event, so onColumnSelectionChanged (reached through
 * fireColumnSelectionChanged) acts only on selection changes made by keys. A left press and
 * release on the same cell is passed to the hotkey handler as a click.
 */
package trader.common.ui;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;
import jclient.RowType;

import jtable.basic.EditState;
import jtable.basic.BasicTable;

import trader.common.data.table.BaseTableRow;
import trader.common.hotkey.HotkeyHandler;

public class ColumnSelectTable extends EditState{
	/**
	 * These names are compared with the action keys the table's input maps return for a keystroke.
	 */
	private static final String extendSelectionAction = "selectNextColumnExtendSelection";
	private static final String cellSelectionAction = "selectNextColumnCell";
	
	/**
	 * Set only on a key press, and only while super.processKeyBinding runs; null at all other
	 * times.
	 */
	private KeyEvent pendingEvent;
	/**
	 * Both stay -1 until the first left press; the column is kept as a model index.
	 */
	private int pressedRow = -1;
	private int pressedColumn = -1;
	
	private HotkeyHandler hotkeyHandler;
	
	private final ListSelectionListener selectionListener = new ColumnSelectionListener(this);
	
	private final ColumnHelper columnHelper = new ColumnHelper(this);
	
	// The platform's popup trigger comes with the press on some systems and with the release on
	// others, so both are checked.
	private final MouseAdapter popupTriggerHandler = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			if(e.isPopupTrigger()){
				onPopupTrigger(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if(e.isPopupTrigger()){
				onPopupTrigger(e);
			}
		}
	};
	
	
	protected int getPressedRow() {
		return pressedRow;
	}

	protected int getPressedColumn() {
		return pressedColumn;
	}

	
	public void setHotkeyHandler(HotkeyHandler hotkeyHandler) {
		this.hotkeyHandler = hotkeyHandler;
	}

	public static AppContext getContext() {
		return AppContext.getInstance();
	}

	/** The session the tables belong to, as getContext. */
	public static AppContext getInstance() {
		return getContext();
	}
	
	public ColumnSelectTable(BasicTable rowTable, TableColumnModel columnModel) {
		super(rowTable, columnModel);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Dropping the handler stops onLeftMouseUp from forwarding later clicks.
		hotkeyHandler = null;
	}

	protected boolean isColumnSelectable() {
		return getContext().getSettings().isColumnSelectable();
	}
	
	@Override
	protected void installListeners() {
		super.installListeners();
		getColumnModel().getSelectionModel().addListSelectionListener(selectionListener);
		addMouseListener(popupTriggerHandler);
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		getColumnModel().getSelectionModel().removeListSelectionListener(selectionListener);
		removeMouseListener(popupTriggerHandler);
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		handleMouseEvent(e);
	}

	/**
	 * Every mouse event of the table passes here before the mouse listeners get it; a subclass
	 * that takes an event over does not pass it on.
	 */
	public void handleMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
	}

	/**
	 * Called with a mouse event that is the platform's popup trigger. Tables with a context menu
	 * show it here; a table without one ignores the trigger.
	 */
	protected void onPopupTrigger(MouseEvent e) {
	}
	
	
	/**
	 * Returns true only for a handled key under WHEN_FOCUSED; otherwise it returns false so that
	 * hotkeys and standard bindings still run.
	 */
	protected boolean handleColumnKey(KeyStroke keyStroke, KeyEvent e, int condition, boolean pressed) {
		boolean handled = false;
		boolean forward = false;
		boolean backward = false;
		
		if(pressed && (condition==WHEN_FOCUSED || (this instanceof ColumnSelectTable && AppContext.getInstance().getSettings().isColumnSelectable()))){
			int code = keyStroke.getKeyCode();
			int modifiers = keyStroke.getModifiers();
			
			if(modifiers == 0){
				if(code==KeyEvent.VK_RIGHT || code==KeyEvent.VK_TAB){
					forward = true;
				}else if(code==KeyEvent.VK_LEFT){
					backward = true;
				}
			}else{
				// Any modifier makes modifiers non-zero, so Shift+Tab or Ctrl+Tab both move
				// backward, while modified arrow keys set neither flag.
				modifiers|=KeyEvent.SHIFT_MASK;
			}

			if (modifiers > 0) {
				if(code == KeyEvent.VK_TAB){
					backward = true;
				}
			}

			if(forward){
				InputMap inputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
				Object actionKey = inputMap != null ? inputMap.get(keyStroke) : null;
				// selectNext receives true when the ancestor input map binds this keystroke to
				// cellSelectionAction.
				handled = columnHelper.selectNext(cellSelectionAction.equals(actionKey));
			}else if(backward){
				handled = columnHelper.selectPrevious();
			}else if(columnHelper.isActive() || columnHelper.hasSelection()){
				// Enter or Space presses and releases the mouse 3 px inside the lead cell's
				// corner, after adjustPoint has applied the helper's selection bounds.
				if(code == KeyEvent.VK_ENTER || code==KeyEvent.VK_SPACE){
					int y = getSelectedRow();
					int x = getColumnModel().getSelectionModel().getLeadSelectionIndex(); 
					Rectangle rect = getCellRect(y,x, false);
					Point point = new Point(rect.x, rect.y);
					point = adjustPoint(point);
					dispatchEvent(createMouseEvent(MouseEvent.MOUSE_PRESSED, point.x + 3, point.y+3));
					dispatchEvent(createMouseEvent(MouseEvent.MOUSE_RELEASED, point.x + 3, point.y+3));
					handled = true;
				}
			}
			
			if(handled){
				if(columnHelper.isActive()){
					if(handled){
						if(columnHelper.isActive()){
							int y = getSelectedRow();
							int x = getColumnModel().getSelectionModel().getLeadSelectionIndex(); 
							Rectangle rect = getCellRect(y,x, false);
							// The repainted area begins 10 px above and left of the cell and is
							// five times its size: an 80x20 cell at (100,40) repaints
							// (90,30,400,100).
							rect.y -= 10;
							rect.x -= 10;
							rect.width *= 5;
							rect.height *= 5;
							repaint(rect);
						}
					}
				}
			}
		}
		
		if(handled && condition == WHEN_FOCUSED){
			return handled;
		}
		
		// For a key that does not move columns and is bound to extendSelectionAction, the helper's
		// selection is cleared before the standard action runs.
		if(!forward && !backward){
			InputMap inputMap = getInputMap(condition);
			ActionMap actionMap = getActionMap();
			if(inputMap != null && actionMap != null){
				Object actionKey = inputMap.get(keyStroke);
				Object action = actionKey == null ? null : actionMap.get(actionKey); 
				if(action != null && actionKey instanceof String){
					if(((String)actionKey).equalsIgnoreCase(extendSelectionAction)){
						columnHelper.clearSelection();
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * Returns a copy, leaving the argument unchanged. Bounds r=(30,0,40,18) turn (10,20,50,16)
	 * into (40,20,40,18); with r.x of 0 or less only the width and height are replaced.
	 */
	public Rectangle adjustRectangle(Rectangle rectangle) {
		if(!columnHelper.isActive()){
			return rectangle;
		}
		columnHelper.updateBounds();
		Rectangle r = columnHelper.getSelectionBounds();
		if(r==null){
			return rectangle;
		}
		
		rectangle = new Rectangle(rectangle);
		if(r.x > 0){
			rectangle.x += r.x;
			rectangle.width = r.width;
		}else{
			rectangle.width = r.width;
		}
		rectangle.height = r.height;

		return rectangle;
	}
	
	/**
	 * The y coordinate is kept. x moves right by r.x, or 3 px left when r.x is 0 or less; the
	 * argument is left unchanged.
	 */
	public Point adjustPoint(Point point) {
		if(!columnHelper.isActive()){
			return point;
		}
		columnHelper.updateBounds();
		Rectangle r = columnHelper.getSelectionBounds();
		if(r==null){
			return point;
		}
		
		point = new Point(point);
		if(r.x > 0){
			point.x += r.x;
		}else{
			point.x -= 3;
		}
		
		return point;
	}
	
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		if(handleColumnKey(ks,e,condition,pressed)){
			return true;
		}
		
		boolean consumed = false;
		// A pressed Enter with column selection on consumes the event if the selected cell is not
		// the one being edited. A single-cell selection is then clicked with forceKeyEvent, so
		// even a non-editable cell gets a press and release.
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			if(!pressed || !isColumnSelectable()){
				pendingEvent = null;
				consumed = handleHotkey(ks, e);
			}else{
				int row = getSelectedRow();
				int column = getSelectedColumn();
				if(row != getEditingRow() ){
					e.consume();
				}else if(column != getEditingColumn()){
					e.consume();
				}
				if(getSelectedRowCount()==1&& getSelectedColumnCount()==1){
					clickCell(row, column, true);
					return true;
				}
				pendingEvent = null;
				consumed = handleHotkey(ks, e);
			}
		}else{
			pendingEvent = null;
			consumed = handleHotkey(ks, e);
		}
		
		if(consumed){
			e.consume();
			return consumed;
		}
		
		// The selection listener fires during the standard action, so the event must be set before
		// the action runs and cleared after it.
		if(pressed){
			pendingEvent = e;
		}else{
			pendingEvent = null;
		}
		
		boolean ret = super.processKeyBinding(ks, e, condition, pressed);
		pendingEvent = null;
		return ret;
	}

	
	private void onColumnSelectionChanged() {
        if(getActivePopup() !=null){
            return;
        }
        if(!isColumnSelectable()){
            return;
        }
		if(pendingEvent == null){
			// Ignore since this is not a key event
			return;
		}
		int row = getSelectedRow();
		int column = getSelectedColumn();
		int[] rows = getSelectedRows();
		int[] columns = getSelectedColumns();
		// After Tab wraps to column 0, the next row is used unless this is the last row. After
		// Shift+Tab wraps to the last column, the previous row is used unless this is row 0.
		if(pendingEvent.getKeyCode() == KeyEvent.VK_TAB){
			if((pendingEvent.getModifiers()& KeyEvent.SHIFT_MASK) !=0){
				if(getSelectedColumn() == getColumnModel().getColumnCount()-1 && row - 1 >= 0){
					row--;
				}
			}else{
				if(getSelectedColumn() == 0 && row < getModel().getRowCount() -1){
					row++;
				}
			}
		}
		if(row <= -1){
			return;
		}
		if(column <= -1){
			return;
		}
		// Only a single-cell selection that is not being edited, and whose cell object is a
		// BaseTableRow, receives the synthetic click.
		if(rows.length != 1){
			return;
		}
		if(columns.length != 1){
			return;
		}
		if(isEditing()){
			return;
		}
		
		if(row == getEditingRow() && column == getEditingColumn()){
			return;
		}
		if(!(getRowModel().getCellObject(row, column) instanceof BaseTableRow)){
			return;
		}
		clickCell(row, column, false);
	}
	
	/**
	 * An editable cell starts editing. Otherwise, only when forceKeyEvent is set, a press and
	 * release are dispatched; a negative row or column does nothing.
	 */
	private void clickCell(int row, int column, boolean forceKeyEvent) {
		if(row <= -1){
			return;
		}
		if(column <= -1){
			return;
		}
		
		Rectangle rect = getCellRect(row, column, false);
		Point point = new Point(rect.x+1,rect.y+1);
		point = adjustPoint(point);
		if(isCellEditable(row, column)){
			// An editable cell starts editing from a synthetic click 1 px inside.
			// EditorFocusTask runs after the current event.
			editCellAt(row, column,super.createMouseEvent(MouseEvent.MOUSE_CLICKED, point.x, point.y));
			SwingUtilities.invokeLater(new EditorFocusTask(this));
		}else if(forceKeyEvent){
			dispatchEvent(super.createMouseEvent(MouseEvent.MOUSE_PRESSED, point.x, point.y));
			dispatchEvent(super.createMouseEvent(MouseEvent.MOUSE_RELEASED, point.x, point.y));
		}
	}

    /**
     * Package-level way in to the private selection handler.
     */
    static void fireColumnSelectionChanged(ColumnSelectTable table) {
        table.onColumnSelectionChanged();
    }
	
	@Override
	protected void onLeftMouseDown(MouseEvent e) {
		pressedRow = rowAtPoint(e.getPoint());
		// The model index keeps the comparison on release stable even if columns are reordered.
		pressedColumn = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
	}
	
	@Override
	protected void onLeftMouseUp(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		int column = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
		
		// A release counts as a click only on the press's row and model column; a press on row 2
		// released on row 3 is not forwarded.
		if(row != pressedRow){
			return;
		}
		if(column != pressedColumn){
			return;
		}
		
		if(hotkeyHandler != null){
			hotkeyHandler.handleMouseClick(e);
		}
	}
	
    /**
     * 关闭单元格编辑器
     */
    @Override
    protected void closeCellEditor(){
    	int row = getEditingRow();
    	// Only a RowType cell under edit is closed. An expandable row's edit is discarded. Other
    	// rows try stopCellEditing and cancel if it refuses. Edits in non-RowType cells stay open.
    	if(row >= 0){
    	    Object obj = getRowModel().getCellObject(row, getEditingColumn());
    	    TableCellEditor editor = getCellEditor();
			if(obj instanceof RowType){
			    if(editor == null){
			        return;
			    }
			    if(((RowType)obj).isExpandable()){
			        editor.cancelCellEditing();
			        return;
			    }
	    	    if(!editor.stopCellEditing()){
	    	        editor.cancelCellEditing();
	    	    }
    	    }
    	}
    }
}
