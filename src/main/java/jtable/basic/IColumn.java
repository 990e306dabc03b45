package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column of a {@link BasicTable}. The table hands each cell the row object;
 * the column renders it, and edits it where it is editable.
 * <p>
 * The table calls {@link #configureRenderer}, {@link #isCellEditable},
 * {@link #prepareEditor}, {@link #setValue}, {@link #getToolTipText},
 * {@link #handleClick} and {@link #onMouseReleased}; the header calls
 * {@link #onMouseClicked}; a column overrides those or the names they hand on to.
 */
public abstract class IColumn {

    /**
     * Width used when a column gives none.
     */
    public static final int DEFAULT_WIDTH = 75;

    private boolean shown = true;

    /**
     * @return text of the column header
     */
    public abstract String getHeaderText();

    /**
     * @return tooltip of the column header in the table; the header text by default
     */
    public String getTooltip(BasicTable table) {
        return getHeaderText();
    }

    /**
     * @return true if the column can not be hidden
     */
    public boolean isRequired() {
        return false;
    }

    /**
     * @return true while the column is shown
     */
    public boolean shown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * @return width of the column, its preferred width
     */
    public int getWidth() {
        return getPreferredWidth();
    }

    public int getPreferredWidth() {
        return DEFAULT_WIDTH;
    }

    /**
     * @return renderer whose component {@link #configureRenderer} fills
     */
    public TableCellRenderer getCellRenderer(BasicTable table) {
        return TextRenderer.INSTANCE;
    }

    /**
     * Fills the renderer component for one row object; hands on to renderCell.
     */
    public void configureRenderer(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
        renderCell(table, row, component, selected, focused);
    }

    /**
     * Shows the row as text when the renderer is a label.
     */
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(row == null ? "" : row.toString());
        }
    }

    /**
     * @return false: a column is read only unless it says otherwise
     */
    public boolean isCellEditable(BasicTable table, Object row) {
        return false;
    }

    /**
     * @return editor for the row, or null if the cell is not edited
     */
    public TableCellEditor getCellEditor(BasicTable table, Object row) {
        return null;
    }

    /**
     * Fills the editor component before an edit of the row starts.
     */
    public void prepareEditor(BasicTable table, Object row, Component component, boolean selected) {
    }

    /**
     * Stores an edited value on the row object; a read only column drops it.
     */
    public void setValue(BasicTable table, Object row, Object value) {
    }

    /**
     * @return tooltip of a cell of the row, or null for none; hands on to getTooltip
     */
    public String getToolTipText(BasicTable table, Object row, MouseEvent event) {
        return getTooltip(table, row, event);
    }

    /**
     * @return tooltip of a cell of the row; hands on to tooltipFor
     */
    public String getTooltip(BasicTable table, Object row, MouseEvent event) {
        return tooltipFor(table, row, event);
    }

    /**
     * @return tooltip of a cell of the row; a column shows none unless it says otherwise
     */
    public String tooltipFor(BasicTable table, Object row, MouseEvent event) {
        return null;
    }

    /**
     * A click on a cell of the row; ignored unless the column handles clicks.
     */
    public void handleClick(BasicTable table, Object row, MouseEvent event) {
    }

    /**
     * The left button was released on a cell of the row; ignored unless the column handles it.
     */
    public void onMouseReleased(BasicTable table, Object row, MouseEvent event) {
    }

    /**
     * A click on the header of this column in the view; ignored unless the column handles it.
     */
    public void onMouseClicked(EditState view, MouseEvent event) {
    }

    /**
     * @return the row height this column needs, or 0 when the table's height will do
     */
    public int getRowHeight() {
        return 0;
    }
}
