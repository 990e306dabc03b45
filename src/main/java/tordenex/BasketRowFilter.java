package tordenex;

import java.awt.Component;

import javax.swing.JButton;

import ji18n.Language;

import jtable.basic.BasicTable;

/**
 * Action column of a basket table that removes rows. The cell of a row that the filter accepts
 * shows an enabled remove button, and a click on it marks the row deleted; the row stays in the
 * model until the basket is saved (see BasketRow), and a subclass's filter leaves deleted rows
 * out.
 */
public abstract class BasketRowFilter extends BasketColumn
{
    private final BasketTableModel model;
    private final JButton button = new JButton(Language.get("Remove"));

    protected BasketRowFilter(BasketTableModel model)
    {
        super(Language.get("Remove_row"));
        this.model = model;
    }

    /**
     * @return whether the row is one of the basket's rows that may still be removed
     */
    protected abstract boolean accept(BasketRow row);

    @Override
    protected boolean isEditable(BasketRow row)
    {
        return accept(row);
    }

    @Override
    protected void onCellClicked(BasicTable table, BasketRow row, Object value)
    {
        row.setDeleted(true);
        model.repaintRow(row);
    }

    @Override
    public Component getRendererComponent()
    {
        return button;
    }

    @Override
    public void configureRenderer(Component component, Object value)
    {
        component.setEnabled(accept((BasketRow) value));
    }
}
