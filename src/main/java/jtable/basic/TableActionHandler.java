package jtable.basic;

import java.awt.Component;

/**
 * The action of a {@link TableActionColumn}: the component each of its cells
 * shows, and what a click on a cell does.
 */
public abstract class TableActionHandler {

    /**
     * @return component shown in every cell of the column
     */
    public abstract Component getComponent();

    /**
     * @return tooltip of the cells, or null for none
     */
    public abstract String getTooltip();

    /**
     * Prepares the component for the row object of a cell.
     */
    public abstract void prepareComponent(Component comp, Object userdata);

    /**
     * Runs the action for the row object of the clicked cell.
     * @param data the mouse event of the click
     */
    public abstract void onAction(BasicTable table, Object userdata, Object data);

    /**
     * @return header text of the column; action columns have none unless a handler names one
     */
    public String getTitle() {
        return "";
    }
}
