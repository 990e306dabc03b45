package jclient;

import java.awt.Container;
import java.util.List;

import javax.swing.JViewport;

import jcolumn.Layout;

import jfix.PendingType;

import belvalio.ShowOrderType;

import jtable.layout.TableKind;

/**
 * Read-only session over pending orders of one PendingType. It shows all orders, and transmit,
 * cancel and modify are disabled. It listens to its table's component and hierarchy-bounds events,
 * and it pads or trims rows so they fill the visible viewport height.
 */
public class PendingView extends Session {

	private final PendingType pendingType;
	
	@Override
	public PendingType getPendingType() {
		return pendingType;
	}

	@Override
	public ShowOrderType getShowOrderType() {
		return ShowOrderType.SHOW_ALL_ORDERS;
	}

	@Override
	public boolean isPendingView() {
		return true;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getTitle() {
		return pendingType.getDisplayName();
	}

	@Override
	public boolean canTransmit() {
		return false;
	}

	@Override
	public boolean canCancel() {
		return false;
	}

	@Override
	public boolean canModify() {
		return false;
	}

	@Override
	public boolean isSnapshotView() {
		return true;
	}

	public PendingView(Layout layout, PendingType pendingType) {
		// The session is built as the PENDING table kind; the false flag is passed to the Session
		// constructor.
		super(layout, TableKind.PENDING, false);
		this.pendingType = pendingType;
	}

	/**
	 * The listeners are created once per view, so the same instances can be removed from an old
	 * table and added to a new one.
	 */
	private final ConfigureOnDoubleClick componentListener = new ConfigureOnDoubleClick(this);
	private final SideChangeCallback boundsListener = new SideChangeCallback(this);

	@Override
	public void setTable(CustomTable table) {
		final CustomTable prev = getTable();
		
		// The listeners are moved off the previous table so that it no longer sends events to this
		// view.
		if (prev != null) {
			prev.removeComponentListener(componentListener);
			prev.removeHierarchyBoundsListener(boundsListener);
		}
		
		table.addComponentListener(componentListener);
		table.addHierarchyBoundsListener(boundsListener);
		
		// The listeners are attached before the table is handed to the superclass.
		super.setTable(table);
	}

	/**
	 * Order updates are ignored, which fits this view being a snapshot.
	 */
	@Override
	public void onOrderUpdate(Order order) {
	}

	@Override
	public boolean matchesLayoutName(String detection) {
		return "Default".equals(detection) || "Pending".equals(detection);
	}

	@Override
	public boolean fillsVisibleRows() {
		return true;
	}

	@Override
	public List getChildRows(RowType row) {
		// Pending rows have no child rows, so this returns null rather than an empty list.
		return null;
	}


	@Override
	public int getVisibleRowCount() {
		final CustomTable table = getTable();
		final Container container = table == null ? null : table.getParent();
		int visible = super.getVisibleRowCount();
		int size = visible;
		
		if (table != null) {
			// The count comes from the viewport height. For example, a 400-pixel viewport with
			// 20-pixel rows gives 400/20+1 = 21 rows, and the extra row covers a partly shown last
			// row. Without a viewport, or without a table, the superclass count is used.
			size = container instanceof JViewport ?
				 container.getHeight() / table.getRowHeight() + 1 : visible;
		}
		
		return size;
	}
	
	private void fillVisibleRows() {
		int visible = getVisibleRowCount();
		int rows = getRowCount();
		
		// Empty rows pad the table up to the visible count. For example, 5 rows with 21 visible
		// adds 16.
		if (rows < visible) {
			addEmptyRows(visible - rows);
		}
		
		// drop trailing rows without data beyond the visible area
		for (int i = rows-1; i >= visible; --i) {
			RowType row = getRow(i);
			
			if (row.hasData()) {
				break;
			}
			
			removeRow(i);
		}
	}

	/**
	 * Static entry point that refills the visible rows of the given view.
	 */
	static void refreshRows(PendingView view) {
		view.fillVisibleRows();
	}
	
}
