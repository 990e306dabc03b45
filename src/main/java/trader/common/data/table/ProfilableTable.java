package trader.common.data.table;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;
import jclient.ProfileListener;
import jclient.RowType;

import jcolumn.Column;
import jcolumn.Layout;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import belvalio.IContentProvider;
import belvalio.ProfilableTableSupport;

import jtable.basic.ColumnHeader;
import jtable.basic.EditState;
import jtable.basic.IColumn;
import jtable.basic.LayoutProvider;
import jtable.inline.InlineModel;
import jtable.row.RowModel;

import jutils.AdjustmentSettings;

import veldaren.TableKind;
import veldaren.TableStyle;

import trader.common.ui.ColumnSelectTable;

/**
 * A table tied to one layout and one profile. It registers itself on the application event bus
 * when it is built, and destroy removes it again.
 */
public class ProfilableTable extends ColumnSelectTable implements LayoutProvider, SelectionProvider, DataTable, ProfileListener {

	private final Layout layout;
	private ColumnHeaderPopupMenu menuBinding = null;
	private final ProfilableTableSupport profilableSupport;
	private HotkeyMgr hotkeyMgr;
	private HotkeyContext hotkeyContext;
	private TableStyle tableStyle = TableStyle.DEFAULT;
	private TableKind tableKind;

	public ProfilableTable(IContentProvider p, Layout layout, String profile, RowModel rowModel, TableColumnModel colModel, int[] dis_columns) {
		// The column model passed to the superclass here is only temporary. The header is
		// installed first, and colModel then replaces that model.
		super(rowModel, new DefaultTableColumnModel());
		setTableHeader(new ColumnHeader());
		setColumnModel(colModel);

		// The profile support is created after colModel is installed, so from the start it works
		// against a table whose getColumnModel returns colModel.
		profilableSupport = new ProfilableTableSupport(this, p, profile, dis_columns);

		this.layout = layout;
		updateRenderers();
		AppContext.getInstance().getEventBus().register(this);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * As above, without profile indices, in the given look.
	 */
	public ProfilableTable(IContentProvider p, Layout layout, String profile, RowModel rowModel, TableColumnModel colModel, TableStyle style) {
		this(p, layout, profile, rowModel, colModel, (int[]) null);
		tableStyle = style;
	}

	/**
	 * As above, without profile indices, for a table that lists the given kind of rows.
	 */
	public ProfilableTable(IContentProvider p, Layout layout, String profile, RowModel rowModel, TableColumnModel colModel, TableKind kind) {
		this(p, layout, profile, rowModel, colModel, (int[]) null);
		tableKind = kind;
	}

	public TableStyle getTableStyle() {
		return tableStyle;
	}

	/** What the table lists, null where the table was not told. */
	public TableKind getTableKind() {
		return tableKind;
	}

	/**
	 * Gives each table column the renderer of the layout column it shows; called once the
	 * columns are set. Tables that draw all cells alike override it.
	 */
	protected void updateRenderers() {
		TableColumnModel columns = getColumnModel();
		for (int i = 0; i < columns.getColumnCount(); i++) {
			Object column = columns.getColumn(i).getIdentifier();
			if (column instanceof Column) {
				columns.getColumn(i).setCellRenderer(((Column) column).getRenderer(getRowModel()));
			}
		}
	}

	/**
	 * This cast throws when the column model is not a ProfilableColumnModel. addNotify and destroy
	 * check for that case first.
	 */
	private ProfilableColumnModel getProfilableColumnModel() {
		return (ProfilableColumnModel) getColumnModel();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (!(getColumnModel() instanceof ProfilableColumnModel)) {
			return;
		}
		getProfilableColumnModel().addListener(this);
	}

	@Override
	public void removeNotify() {
		super.removeNotify();
	}

	@Override
	public void destroy() {
		// The table leaves the event bus before any other teardown step runs.
		AppContext.getInstance().getEventBus().unregister(this);
		super.destroy();
		// These steps run in order. If one throws, the remaining steps are skipped and the
		// exception is only logged.
		try {
			if (getColumnModel() instanceof ProfilableColumnModel)
				getProfilableColumnModel().dispose();
			getRowModel().clear();
			if(menuBinding != null)
				menuBinding.unregister();
		} catch(Exception ex) {
			AdjustmentSettings.logException(ex);
		}
	}

	@Override
	public void bindMenuItem(JMenuItem item, HotkeyContext key, boolean groupColumnIndex) {
		// Only the latest binding is kept, and that is the one destroy unregisters; an earlier
		// binding is unregistered when it is replaced.
		if (menuBinding != null)
			menuBinding.unregister();
		menuBinding = new ColumnHeaderPopupMenu(this, item, key, groupColumnIndex);
	}

	@Override
	public void bindMenuItem(JMenuItem item, HotkeyContext key) {
		bindMenuItem(item, key, false);
	}

	/**
	 * Key strokes that the manager binds run their actions while the table has the focus; the
	 * context is the kind of window whose hotkeys they are.
	 */
	public void installHotkeys(HotkeyMgr mgr, HotkeyContext context) {
		hotkeyMgr = mgr;
		hotkeyContext = context;
	}

	public HotkeyContext getHotkeyContext() {
		return hotkeyContext;
	}

	@Override
	public boolean handleHotkey(KeyStroke keyStroke, KeyEvent event) {
		return hotkeyMgr != null && event.getID() == KeyEvent.KEY_PRESSED
				&& hotkeyMgr.handle(new HotkeyEvent(event));
	}

	/** The user resized a column; tables that keep the widths in their layout store them here. */
	public void onColumnResized() {
	}

	@Override
	public void columnMarginChanged(ChangeEvent e) {
		super.columnMarginChanged(e);
		// Only a resize by the user counts, not the layout of a new column model.
		if (getTableHeader() != null && getTableHeader().getResizingColumn() != null) {
			onColumnResized();
		}
	}

	/**
	 * @return what decides which rows may be edited inline; a plain profilable table has none
	 */
	protected InlineModel createInlineModel() {
		return null;
	}

	@Override
	public Layout getTableLayout() {
		return layout;
	}

	@Override
	public Layout getLayoutForConfiguration() {
		return getTableLayout();
	}

	public RowModel getRowModel() {
		return (RowModel) getModel();
	}

	@Override
	public JComponent asComponent() {
		return this;
	}

    public final RowType getFocusedRow() {
        return (RowType) getRowObject();
    }

    /**
     * Returns true as soon as one selected row is selectable. An empty selection gives false.
     */
    public boolean isAnySelectedRowFlagged() {
            boolean result = false;
            final int[] rows = getSelectedRows();
            for (int i = 0; i < rows.length; i++) {
                    if(getRowModel().isSelectableAt(rows[i])) {
                            result = true;
                            break;
                    }
            }
            return result;
    }

    public final RowType[] getSelectedRowObjects() {
            return filterSelectedRows(RowList.SELECTED);
    }

    public final void setSelectedRowObjects(RowType[] rows) {
        // The selection is cleared first, so an empty array leaves nothing selected. With the
        // default selection model in single mode, each add replaces the previous one, so the last
        // selectable row wins.
        getSelectionModel().clearSelection();
        for (int i = 0; i < rows.length; i++) {
            int a = getRowModel().indexOfRow(rows[i]);
            if(getRowModel().isSelectableAt(a)) {
                getSelectionModel().addSelectionInterval(a, a);
            }
        }
    }

    /**
     * The result is all or nothing. Selected rows that are not selectable are skipped. If any
     * selectable row is rejected, the result is empty.
     */
    public RowType[] filterSelectedRows(RowFilter f) {
        final int[] rows = getSelectedRows();
        ArrayList v = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            if(getRowModel().isSelectableAt(rows[i])) {
                // The row object is read through the selected model column, because the row model
                // may return a different object per column.
                RowType row = (RowType) getRowModel().getRowAt(rows[i], getSelectedModelColumn());
                if (f.accepts(row))
                    v.add(row);
                else {
                    // a rejected row discards everything collected and stops the scan
                    v.clear();
                    break;
                }
            }
        }

        return (RowType[]) v.toArray(new RowType[0]);
    }

    protected int getSelectedModelColumn() {
        // Falls back to view column 0 when no column is selected (-1) or the index is out of
        // range; a table without columns has no column 0 to convert, and its rows read column 0.
        if (getColumnCount() == 0) {
            return 0;
        }
        int col = getSelectedColumn();

        boolean valid = hasColumn(col);
        return convertColumnIndexToModel(valid ? col : 0);
    }

    private boolean hasColumn(int i) {
        if (i < 0)
            return false;
        return i < getColumnCount();
    }

    // SelectionProvider:

    public SelectionItem[] getSelections(SelectionModel model) {
        return SelectionUtils.fromRows(getSelectedRowObjects(), model, this);
    }

    /** Selects the row at index in the underlying column and moves the focus there. */
    public void applyColumnIndex(int index) {
        int vx = getUnderlyingColumnIndex();
        if (vx == -1) {
            AdjustmentSettings.logWarning("column collection don't have underlying column");
            return;
        }
        // The underlying column is found by model index and focused at its view position.
        setFocusCell(index, convertColumnIndexToView(vx));
    }

	@Override
    public int getUnderlyingColumnIndex() {
        // Looks up id 0 first and falls back to id 3000. Returns -1 when neither is present.
        int a = getProfilableColumnModel().getIndexOfId(0);
        if (a == -1)
        	a = getProfilableColumnModel().getIndexOfId(3000);
        return a;
    }

    public void setFonts(Font font, Font boldFont) {
        setFont(font);
        getRowModel().setRowFont(boldFont);
    }

    @Override
    public String getProfileName() {
    	return profilableSupport.getProfileName();
    }

    @Override
    public int[] getProfileIndices() {
    	return profilableSupport.getProfileIndices();
    }

    @Override
    public final void reloadProfile() {
    	profilableSupport.reload();
    }

    public void resetProfile()
    {
    	profilableSupport.reload();
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // A tooltip set on the table itself always wins over the cell text.
        String result = super.getToolTipText(event);
        if (result != null) {
            return result;
        }

        result = getCellTooltip(this, event);
        return result;
    }

    /*
     * Returns the cell text as tooltip when the cell is too narrow to show it.
     */
    public static String getCellTooltip(final EditState table, final MouseEvent event) {
        String text = null;
        // Returns null outside any row or column, for a renderer that is not a JLabel, and for
        // rows of kind 6.
        final int row = table.rowAtPoint(event.getPoint());
        if (row != -1) {
            final int viewColumn = table.columnAtPoint(event.getPoint());
            if (viewColumn != -1) {
                final int modelColumn = table.convertColumnIndexToModel(viewColumn);
                final TableCellRenderer tableCellRenderer = table.getCellRenderer(row, viewColumn);
                if (tableCellRenderer instanceof JLabel) {
                    final JLabel label = (JLabel)tableCellRenderer;
                    text = null;
                    final IColumn column = table.getCellModel().getColumn(modelColumn, row);
                    if (column != null) {
                        final Object valueAt = table.getCellModel().getCellRow(row, modelColumn);
                        if (valueAt instanceof RowType) {
                            if (((RowType)valueAt).getKind() == 6) {
                                return null;
                            }
                            if (column instanceof Column) {
                                final Object value = ((Column)column).getValue((RowType)valueAt);
                                if (value instanceof String) {
                                    text = (String)value;
                                }
                            }
                        }
                    }
                    // This reuses the shared renderer label to measure the text. Non-string values
                    // leave the text null.
                    label.setText(text);
                    // The text is returned only when the cell is narrower than the label's
                    // preferred width, that is, when it would be cut off.
                    if (table.getCellRect(row, viewColumn, false).width < label.getPreferredSize().width) {
                        return text;
                    }
                }
            }
        }
        return null;
    }

}
