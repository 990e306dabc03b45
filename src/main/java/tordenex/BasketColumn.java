package tordenex;

import java.awt.Component;

import jtable.basic.BasicTable;
import jtable.basic.TableActionHandler;

/**
 * Action column of a basket table. Every cell shows the column's renderer component, set up for
 * the cell's row; a click on the cell of an editable row runs the column's action on that row.
 */
public abstract class BasketColumn extends TableActionHandler
{
    private final String tooltip;

    /**
     * @param tooltip tooltip of the cells, or null for none
     */
    protected BasketColumn(String tooltip)
    {
        this.tooltip = tooltip;
    }

    /**
     * @return whether a click on the row's cell runs the action
     */
    protected abstract boolean isEditable(BasketRow row);

    protected abstract void onCellClicked(BasicTable table, BasketRow row, Object value);

    /**
     * @return the component shown in every cell
     */
    public abstract Component getRendererComponent();

    /**
     * Sets the renderer component up for the row of a cell.
     */
    public abstract void configureRenderer(Component component, Object value);

    public int getPreferredWidth()
    {
        return getRendererComponent().getPreferredSize().width;
    }

    @Override
    public Component getComponent()
    {
        return getRendererComponent();
    }

    @Override
    public String getTooltip()
    {
        return tooltip;
    }

    @Override
    public void prepareComponent(Component comp, Object userdata)
    {
        configureRenderer(comp, userdata);
    }

    /**
     * The rows of a basket table are BasketRows; a row that is not editable is left alone.
     */
    @Override
    public void onAction(BasicTable table, Object userdata, Object data)
    {
        BasketRow row = (BasketRow) userdata;
        if (isEditable(row))
            onCellClicked(table, row, data);
    }
}
