/*
 * Read-only column that renders the allocation's open/close value as its toString text. It is
 * blank when the value is null or NONE, or when the row is not an allocation.
 */
package trader.order.allocation;

import java.awt.Component;

import javax.swing.JLabel;

import jfa.profiles.Allocation;

import jfix.FixOpenClose;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import trader.common.tag.Tags;

/**
 * Whether the allocation opens or closes a position; empty where it says neither.
 */
class OpenCloseColumn extends NonEditableColumn
{
    static final OpenCloseColumn INSTANCE = new OpenCloseColumn();

    private OpenCloseColumn()
    {
    }

    public String getHeaderText()
    {
        return Tags.OPEN_CLOSE.getText();
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        if (component instanceof JLabel)
        {
            FixOpenClose openClose = row instanceof Allocation ? ((Allocation) row).getOpenClose() : null;
            // NONE counts as unset and shows blank rather than its own text; the null check also
            // keeps toString from being called on null.
            boolean shown = openClose != null && openClose != FixOpenClose.NONE;
            ((JLabel) component).setText(shown ? openClose.toString() : "");
        }
    }
}
