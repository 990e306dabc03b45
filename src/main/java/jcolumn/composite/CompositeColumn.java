/*
 * Renders several sub columns inside one order cell, each through a CompositeColumnLabel that
 * decides per row whether it is shown. The single CompositeRenderer is emptied and refilled for
 * each cell in prepareRenderer. To route a click or a tooltip, the renderer is attached to the
 * table at the cell's bounds, laid out, asked which sub column is under the mouse, and detached
 * again. Header text, filtering and the required flag come from the primary label's column. Both
 * labels and primaryLabel must be set before rendering or layout, because the loops read them
 * directly.
 */
package jcolumn.composite;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jcolumn.Column;
import jcolumn.ColumnOption;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import jtable.basic.BasicTable;
import jtable.basic.EditState;
import jtable.basic.MouseHandlingColumn;
import jtable.basic.PressableColumn;
import jtable.basic.PressedBorder;
import jtable.jtsrow.RowFilter;

import trader.common.data.table.DataRow;

import jutils.AdjustmentSettings;

/**
 * CompositeColumn is an order column comprised of multiple columns.
 * Each sub column has an associated label that is responsible for rendering the column.
 */
public abstract class CompositeColumn extends OrderColumn implements PressableColumn, MouseHandlingColumn {
	/**
	 * Labels in display order, stored as given by setLabels and read by prepareRenderer and
	 * applyLayout.
	 */
	private transient CompositeColumnLabel[] labels;
	/**
	 * Its column supplies the header, filter matching and required flag, and its applicability is
	 * passed to every label's UI hint.
	 */
	private transient CompositeColumnLabel primaryLabel;
	/**
	 * Its header, tooltip and width stand in until the labels are set, and it also receives
	 * setPosition.
	 */
	private final transient Column baseColumn;
	/**
	 * The sub column that was under the mouse when the press was recorded, or null if no event was
	 * given.
	 */
	private transient Column pressedColumn;
	/**
	 * The pressed row object, always compared by identity.
	 */
	private transient Object pressedObject;
	private transient boolean pressed;
	/**
	 * A static value shared by all composite columns: while it is zero, the null and range checks
	 * below are taken.
	 */
	public static int guard;

	public CompositeColumnLabel getPrimaryLabel() {
		return primaryLabel;
	}

	public void setLabels(CompositeColumnLabel[] labelsArray) {
		labels = labelsArray;
	}

	public void setPrimaryLabel(CompositeColumnLabel label) {
		primaryLabel = label;
	}

	/**
	 * return the column associated with the primary label, or null if there is no primary label
	 */
	private Column getPrimaryColumn() {
		if (guard == 0 && primaryLabel == null)
			return null;
		return primaryLabel.column();
	}

	protected CompositeColumn(int columnId, Column baseColumn, ColumnOption option) {
		super(columnId, option);
		this.baseColumn = baseColumn;
		// The base column is linked only when it is present while guard is zero, and linkColumn
		// repeats the null check itself.
		if (guard != 0 || baseColumn != null)
			linkColumn(this.baseColumn);
	}

	/**
	 * Takes over the header, tool tip and width of the base column, which stands for this
	 * column until the labels are set.
	 */
	protected void linkColumn(Column column) {
		if (column == null)
			return;
		m_header = column.getHeaderText();
		m_tooltip = column.getTooltip(null);
		// With the base column's preferred width, the composite starts as wide as its base column.
		m_width = column.getPreferredWidth();
	}

	@Override
	public final TableCellRenderer getCellRenderer(BasicTable basicTable) {
		// All composite columns share one renderer, so its contents describe only the cell last
		// prepared.
		return CompositeRenderer.INSTANCE;
	}

	@Override
	public final void prepareRenderer(BasicTable basicTable, Object obj, Component renderer, boolean topLevel, boolean hasFocus) {
		CompositeRenderer compositeRenderer = (CompositeRenderer) renderer;
		// The shared renderer still holds the previous cell's labels, so it is emptied before it
		// is refilled.
		compositeRenderer.removeAll();
		RowType row = (RowType) obj;
		Order order = row.getSecurity();
		DataRow dataRow = row.getTableData();
		// A row without an order but with table data gets the single data-row label, and a row
		// with neither stays empty.
		if (guard == 0 && order == null && dataRow != null) {
			CompositeColumnLabel columnLabel = CompositeLabels.DATA_ROW_LABEL;
			columnLabel.prepare(basicTable, row, topLevel, hasFocus);
			columnLabel.setBorder(null);
			compositeRenderer.add(columnLabel);
			compositeRenderer.validate();
			return;
		} else if (order == null)
			return;
		// Each applicable label is prepared, styled by its UI hint against the primary label,
		// given a pressed border if its column is pressable, and added in label order.
		for (int i = 0; i < labels.length; i++) {
			CompositeColumnLabel columnLabel = labels[i];
			// The primary label is prepared on every pass before any hint runs, so each hint sees
			// its state for this row.
			primaryLabel.prepare(basicTable, row, topLevel, hasFocus);
			if (guard != 0)
				return;
			if (columnLabel.isApplicable(basicTable, order, row)) {
				columnLabel.prepare(basicTable, row, topLevel, hasFocus);
				columnLabel.uiHint().apply(columnLabel, primaryLabel, primaryLabel.isApplicable(basicTable, order, row));
				if (columnLabel.column() instanceof PressableColumn) {
					// A label looks pressed only while a press is active, its column is the
					// recorded one, and the row is the very object that was pressed.
					boolean pressedState = pressed
							&& ((columnLabel.column()) == pressedColumn && pressedObject == row);
					PressedBorder.apply(columnLabel, pressedState);
				} else
					columnLabel.setBorder(null);
				// add the label to the renderer
				compositeRenderer.add(columnLabel);
			}
		}
		// Lays out the added labels so their bounds can be read afterwards for hit-testing and
		// getCellBounds.
		compositeRenderer.validate();
	}

	@Override
	public void setPosition(int position) {
		// While guard is zero, the base column's position is kept in step with this column.
		if (guard == 0 && baseColumn != null)
			baseColumn.setPosition(position);
		super.setPosition(position);
	}

	/**
	 * Record the pressed state, the pressed object and the sub column under the mouse.
	 */
	public void setPressed(boolean pressed, Object obj, MouseEvent me) {
		this.pressed = pressed;
		pressedObject = obj;
		// With no mouse event, no sub column is recorded, so isPressedAt later returns false.
		pressedColumn = me == null ? null : columnAt(me);
	}

	public boolean isPressedFor(Object obj) {
		if (guard != 0)
			return this == pressedObject;
		// Only the exact object given to setPressed counts, and only while pressed is true.
		return pressed && obj == pressedObject;
	}

	/**
	 * return true if the given object is the pressed one and the event is over the pressed sub column; false otherwise
	 */
	public boolean isPressedAt(Object obj, MouseEvent me) {
		if (guard != 0)
			return this == columnAt(me);
		// Unlike isPressedFor, this ignores the pressed flag: it needs the same object and a
		// recorded sub column equal to the one now under the mouse.
		if (pressedObject != obj)
			return false;
		if (pressedColumn == null)
			return false;
		return pressedColumn == columnAt(me);
	}

	private Column columnAt(MouseEvent me) {
		// Only events coming from an EditState can be resolved, and others give null while guard
		// is zero.
		if (guard == 0 && !(me.getSource() instanceof EditState))
			return null;
		EditState editState = (EditState) me.getSource();
		int rowAt = editState.rowAtPoint(me.getPoint());
		// The view column index is converted to the model index before the row object is looked
		// up.
		int modelColumn = editState.convertColumnIndexToModel(editState.columnAtPoint(me.getPoint()));
		if (guard == 0) {
			// A negative or out-of-range row or model column gives null.
			if (rowAt < 0 || rowAt >= editState.getRowCount())
				return null;
			if (modelColumn < 0 || modelColumn >= editState.getColumnCount())
				return null;
		} else if (rowAt >= editState.getColumnCount())
			return null;
		Object obj = editState.getBasicTable().getRowObject(rowAt, modelColumn);
		return columnForEvent(editState.getBasicTable(), obj, me);
	}

	@Override
	public final void handleClick(BasicTable basicTable, Object value, MouseEvent mouseEvent) {
		// The click goes to the sub column found under the mouse by laying out the cell again, and
		// while guard is zero a click outside every sub column is dropped.
		Column column = columnForEvent(basicTable, value, mouseEvent);
		if (guard == 0 && column == null)
			return;
		column.handleClick(basicTable, value, mouseEvent);
	}

	@Override
	public final String getToolTipText(BasicTable basicTable, Object value, MouseEvent event) {
		Column column = columnForEvent(basicTable, value, event);
		// The tooltip comes from the sub column under the mouse, or is null if there is none.
		return guard == 0 && column == null ? null : column.getToolTipText(basicTable, value, event);
	}

	private Column columnForEvent(BasicTable basicTable, Object value, MouseEvent me) {
		JTable table;
		Rectangle rectangle;
		// The shared renderer is placed on the table at the cell rectangle and prepared for this
		// value, so its labels have real positions to hit-test.
		if (guard != 0 || me.getSource() instanceof JTable) {
			table = (JTable) me.getSource();
			int rowAt = table.rowAtPoint(me.getPoint());
			int j = table.columnAtPoint(me.getPoint());
			rectangle = table.getCellRect(rowAt, j, false);
			// The renderer is added only when it does not already belong to this table.
			if (guard == 0 && CompositeRenderer.INSTANCE.getParent() != table)
				table.add(CompositeRenderer.INSTANCE);
			CompositeRenderer.INSTANCE.setBounds(rectangle);
			prepareRenderer(basicTable, value, CompositeRenderer.INSTANCE, false, false);
		}
		// For any other source the error is logged, and the lookup then runs on a renderer that
		// was not prepared for this value.
		if (guard != 0 || !(me.getSource() instanceof JTable))
			AdjustmentSettings.logError("unexpected event source [" + me.getSource() + "]");
		// this will decide which column receives the event
		Column column = CompositeRenderer.INSTANCE.getColumnAt(me);
		// The renderer is detached after the lookup so that it does not stay among the table's
		// components.
		Container parent = CompositeRenderer.INSTANCE.getParent();
		if (guard != 0 || parent != null)
			parent.remove(CompositeRenderer.INSTANCE);
		return column;
	}

	private void renderSelected(EditState table) {
		// The lead selection of the row model and the column model picks the cell.
		int topSelectedRow = table.getSelectionModel().getLeadSelectionIndex();
		int topSelectedColumn = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		renderCell(table, topSelectedColumn, topSelectedRow);
	}

	private void renderCell(EditState table, int topSelectedColumn, int topSelectedRow) {
		BasicTable bt = table.getBasicTable();
		CompositeRenderer compositeRenderer = (CompositeRenderer) getCellRenderer(bt);
		Rectangle r = table.getCellRect(topSelectedRow, topSelectedColumn, false);
		Container parent = compositeRenderer.getParent();
		// These are the same attach, size and prepare steps as in columnForEvent, here for a cell
		// given by indices, and the renderer is then detached; the bounds from the layout stay on
		// the labels for callers to read.
		if (guard == 0) {
			if (parent != table)
				table.add(compositeRenderer);
			compositeRenderer.setBounds(r);
			// The row object is fetched row first, then column, although this method takes the
			// column first.
			prepareRenderer(bt, bt.getRowObject(topSelectedRow, topSelectedColumn), CompositeRenderer.INSTANCE, false, false);
			parent = compositeRenderer.getParent();
		}
		if (guard == 0 && parent == null)
			return;
		parent.remove(CompositeRenderer.INSTANCE);
	}

	@Override
	public final boolean isHideable() {
		return false;
	}

	// the following methods delegate to the primary label's column

	@Override
	public final boolean matches(RowFilter filter) {
		// Filtering looks only at the primary sub column, so that one column decides whether the
		// whole composite cell matches.
		return getPrimaryColumn().matches(filter);
	}

	@Override
	public final boolean isRequired() {
		return getPrimaryColumn().isRequired();
	}

	@Override
	public final String getHeaderText() {
		Column column = getPrimaryColumn();
		// While guard is zero, this is null when there is no primary label.
		return guard == 0 && column == null ? null : column.getHeaderText();
	}

	@Override
	public final String getHeaderTooltip(BasicTable basicTable) {
		return getPrimaryColumn().getHeaderTooltip(basicTable);
	}

	@Override
	public final boolean isApplicable(BasicTable basicTable, Object obj) {
		// Always false; whether each sub column is shown is decided per row by the labels'
		// criteria in prepareRenderer.
		return false;
	}

	@Override
	public final Object getCellValue(RowType row) {
		// The composite has no value of its own, since what a cell shows comes from the sub
		// columns through their labels.
		return null;
	}

	public final void ignore(BasicTable bt, Object o, Object oo) {
		// ignore
	}

	@Override
	// passed down to all sub columns before being handled by this column
	public void applyLayout(AppContext app, Layout layout, int columnId) {
		for (int i = 0; i < labels.length; i++) {
			// Each sub column is initialized with the layout and the given columnId, then the
			// header is copied from the primary column before the composite applies the layout
			// itself.
			labels[i].column().init(app, layout, columnId);
			if (guard != 0)
				return;
		}
		m_header = primaryLabel.column().getHeaderText();
		super.applyLayout(app, layout, columnId);
	}

	/**
	 * return the bounds of the component at the given index in the selected cell
	 */
	public Rectangle getCellBounds(EditState table, int compIdx) {
		// renderSelected lays out the selected cell first, so the components have bounds to read.
		renderSelected(table);
		CompositeRenderer renderer = (CompositeRenderer) getCellRenderer(table.getBasicTable());
		int firstSelectedRow = table.getSelectionModel().getLeadSelectionIndex();
		int firstSelectedColumn = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		RowType row = (RowType) table.getBasicTable().getRowObject(firstSelectedRow, firstSelectedColumn);
		// An index at or past the executable count gives null; with 3 components, compIdx 3 yields
		// null bounds.
		Component comp = compIdx < renderer.getExecuteComponentCount(row, table.getBasicTable())
				? renderer.getExecuteComponentAt(compIdx, row, table.getBasicTable())
				: null;
		Rectangle bounds = guard == 0 && comp == null ? null : comp.getBounds();
		// The bounds move up one pixel and lose one pixel of height, so y 10 with height 20
		// becomes y 9 with height 19.
		if (guard == 0 && bounds != null) {
			bounds.y--;
			bounds.height--;
		}
		if (guard != 0)
			AdjustmentSettings.flag = !AdjustmentSettings.flag;
		return bounds;
	}

	/**
	 * return the number of executable components in the selected cell
	 */
	public int getComponentCount(EditState table) {
		// The same lead-selection cell as in getCellBounds, then counted by countComponents.
		int firstSelectedRow = table.getSelectionModel().getLeadSelectionIndex();
		int firstSelectedColumn = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		return countComponents(table, firstSelectedColumn, firstSelectedRow);
	}

	/**
	 * return the number of executable components in the given cell
	 */
	public int countComponents(EditState table, int topSelectedColumn, int topSelectedRow) {
		// The renderer is refilled for this cell before counting, so the count matches this row's
		// labels.
		renderCell(table, topSelectedColumn, topSelectedRow);
		return ((CompositeRenderer) getCellRenderer(table.getBasicTable()))
				.getExecuteComponentCount((RowType) table.getBasicTable().getRowObject(topSelectedRow, topSelectedColumn), table.getBasicTable());
	}

}
