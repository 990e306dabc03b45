package talrenex;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A view that shows executions in an ExecTable: it hands the table its model, takes the mouse
 * events of the table and of its header, and is repainted when the settings change.
 */
public interface ExecView {

    /**
     * The model of the view's table; an ExecTable needs an ExecSortModel here.
     */
    TableModel getModel();

    /**
     * The header of the view's table, which the header popup and its mouse listener attach to.
     */
    JTableHeader getTableHeader();

    void repaint();

    /**
     * A single left click on the table.
     */
    void handleClick(MouseEvent e);

    /**
     * A double left click on the table.
     */
    void handleDoubleClick(MouseEvent e);

    /**
     * A press or release on the table, which shows the popup where it is the platform's trigger.
     */
    void handlePopup(MouseEvent e);

    /**
     * The column under the mouse of a header event; null when there is none.
     */
    ColumnInfo columnInfoAt(MouseEvent e);

    /**
     * The view's table (the ExecTable under its header) and sort model, as the header popup
     * refreshes them.
     */
    default ExecViewContext getContext() {
        return new ExecViewContext((ExecTable) getTableHeader().getTable(), (ExecSortModel) getModel());
    }

    /**
     * What the header popup resets the sorting of: the view's rows.
     */
    default ExecViewContext getWindow() {
        return getContext();
    }
}
