/*
 * Serves table columns from a Layout by handing each column query to the configuration mode
 * object, after mapping the view column through toModelIndex. The mode decides column count,
 * cells, names, tooltips, mouse handling and part of rendering, so it must be set before the model
 * is queried. The model also holds an optional sort state, installed through setSorter and used by
 * reload to resort before redrawing, plus an optional data source.
 */
package jtable.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jalrotor.AccountSelection;

import jclient.AppContext;
import jclient.RowRenderer;
import jclient.RowType;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.sort.ResortingSortState;
import jcolumn.sort.SortState;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

import belvalio.UISettings;

import jtable.basic.EditState;
import jtable.basic.IColumn;
import jtable.row.RowTableModel;

import jutils.ColorUtils;

import trader.common.data.table.DataSource;

/**
 * Table model for all layout-based tables and grids
 */
public class LayoutTableModel extends RowTableModel
        implements LayoutProvider, SortableTableModel {
    /**
     * Colors with a brightness of this value or more get an alternate color in contrastColor and
     * darker ones are brightened, so a brightness of 230 goes to alternateColor and 120 to
     * brightenColor.
     */
    private static final int MIN_BRIGHTNESS_THRESHOLD = 200;

    private Layout layout;
    private AccountCellEditor configMode;
    private DataSource dataSource;

    private SortState sorter;

    @Override
    public Layout getLayout() {
        return layout;
    }

    public AccountCellEditor getConfigMode() {
        return configMode;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public boolean isLayoutValid() {
        return layout.isValid();
    }

    protected void setDataSource(final DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setConfigMode(final AccountCellEditor mode) {
        configMode = mode;
    }

    public LayoutTableModel(final Layout layout, final AccountCellEditor mode) {
        this(layout, mode, null, false);
    }

    public LayoutTableModel(final Layout layout,
            final AccountCellEditor mode, final boolean headerFixed) {
        this(layout, mode, null, headerFixed);
    }

    public LayoutTableModel(final Layout layout,
            final AccountCellEditor mode, final DataSource dataSource) {
        this(layout, mode, dataSource, false);
    }

    /**
     * The three shorter constructors fill in a null data source and/or a false headerFixed. init
     * runs after the fields are set, so it already sees the layout and mode.
     */
    public LayoutTableModel(final Layout layout,
            final AccountCellEditor configMode, final DataSource dataSource,
            final boolean headerFixed) {
        super(headerFixed);
        this.layout = layout;
        this.configMode = configMode;
        this.dataSource = dataSource;
        init();
    }

    public void setLayout(final Layout layout) {
        // When listeners are registered, the swap is wrapped in beginUpdate and endUpdate; with
        // none it is a plain assignment.
        if (hasListeners()) {
            beginUpdate();
            this.layout = layout;
            endUpdate();
            return;
        }
        this.layout = layout;
    }

    @Override
    public int getColumnCount() {
        return getConfigMode().getColumnCount(layout);
    }

    @Override
    public final IColumn getCell(final int column, final int modelIndex) {
        final int index = toModelIndex(column);
        return getConfigMode().getCell(this, index, modelIndex);
    }

    @Override
    public String getColumnName(final int column) {
        final int index = toModelIndex(column);
        return getConfigMode().getColumnName(this, index);
    }

    @Override
    public String getColumnToolTip(final int column) {
        final int index = toModelIndex(column);
        return getConfigMode().getColumnToolTip(this, index);
    }

    @Override
    public void handleMouseEvent(final EditState state, final MouseEvent e,
            final int column) {
        final int index = toModelIndex(column);
        getConfigMode().handleMouseEvent(state, this, e, index);
    }

    public final String getColumnId(final int column) {
        // The cell is fetched with row -1 and cast to Column, so the mode must return a Column for
        // that column; an id of 'bid' gives 'column_id__bid'.
        return "column_id__" + ((Column) getCell(column, -1)).getId();
    }

    @Override
    public void customizeComponent(final JTable uiTable, final Component component,
            final int modelIndex, final int column, final boolean isSelected,
            final boolean hasFocus) {
    		boolean setup = false;
            // The shared flag is cleared before rendering; the foreground is updated at the end
            // only if applyRowStyle reports a row style and something in the steps below has set
            // the flag.
            RowRenderer.flag.set(false);
        final Column cell = (Column) getCell(column, modelIndex);
        if (cell != null) {
            // Both branches run the mode, the superclass and applyRowStyle in the same order; only
            // a non-null bold cell first gets the highlight font, or the default font when no
            // highlight font is set.
            if (cell.isBold()) {
                component.setFont(getHighlightFont() == null ? getDefaultFont() : getHighlightFont());
            }
            getConfigMode().customizeComponent(this, component, modelIndex, column,
                    isSelected, hasFocus);
            super.customizeComponent(uiTable, component, modelIndex, column, isSelected,
                    hasFocus);
            setup = applyRowStyle(component, modelIndex, column, isSelected);
        } else {
            getConfigMode().customizeComponent(this, component, modelIndex, column,
                    isSelected, hasFocus);

            super.customizeComponent(uiTable, component, modelIndex, column, isSelected,
                    hasFocus);
            setup = applyRowStyle(component, modelIndex, column, isSelected);
        }
    
			if (!(setup)) {
				return;
			}
			setup = RowRenderer.flag.get();

        if (setup) {
            RowRenderer.updateForeground(component);
        }
    }

    /**
     * Returns a contrasting variant of the color, chosen by its brightness
     */
    public Color contrastColor(final Color result) {
        final UISettings ds = AppContext.getInstance().getSettings().getUISettings();
        return ColorUtils.getBrightness(result) >= MIN_BRIGHTNESS_THRESHOLD ?
                ds.alternateColor(result, false) :
                ds.brightenColor(result);
    }

    @Override
    public int indexOfColumn(final String name) {
        return configMode.indexOfColumn(this, name);
    }

    /**
     * Forces a data update if any displayed row is editable
     */
    public void refreshIfChanged() {
        boolean doRefresh = false;
			// Every row is checked, and the data update fires at most once however many editable
			// rows there are; null rows are skipped.
			for (int i = 0; i < getRowCount(); i++) {
            final RowType rowType = getRowAt(i);
            if (rowType != null && rowType.isEditable()) {
				doRefresh = true;
			}

        }
        if (doRefresh) {
            AppContext.getInstance().fireDataUpdated();
        }
    }

    /**
     * @return the account the rows show figures for; null follows the current account
     */
    public AccountSelection getAccount() {
        return getAccountSelection();
    }

    public SortState getSorter() {
        return sorter;
    }

    public void setSorter(final SortState sorter) {
		// Setting the same sorter again does not release it; a null sorter is accepted and
		// releases the old one.
		if (this.sorter != null) {
			if (this.sorter != sorter) {
				this.sorter.release();
			}
		}
		this.sorter = sorter;
    }

    public SortableColumn getSortColumnAt(final int column) {
    	Column r = null;
			// In ALTERNATE mode the index is looked up among the layout's alternate columns. Any
			// column that is not a SortableColumn, including null, maps to SortableColumn.NONE
			// rather than null.
			if (getConfigMode() == AccountCellEditor.ALTERNATE) {
				r = getLayout().getAlternateColumn(column);
			} else {
				r = getLayout().getColumn(column);
			}
			if (!(r instanceof SortableColumn)) {
            return SortableColumn.NONE;
        }
		return (SortableColumn) r;
	}

    public boolean isColumnSortable(final int column) {
        return false;
    }


    public void resortRows() {
        // Only a ResortingSortState can resort; with a plain SortState or no sorter the rows keep
        // their order.
        if (sorter instanceof ResortingSortState) {
            ((ResortingSortState) sorter).resort();
        }
    }

    /**
     * Shows the rows again from what the model holds: resorted, then redrawn.
     */
    public void reload() {
        // Resorting comes first so the change event redraws the rows in their new order.
        resortRows();
        fireTableDataChanged();
    }

    protected int toModelIndex(final int column) {
        // Identity here; getCell, getColumnName, getColumnToolTip and handleMouseEvent all go
        // through it, so overriding it remaps those four at once.
        return column;
    }
}
