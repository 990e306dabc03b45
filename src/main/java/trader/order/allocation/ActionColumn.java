package trader.order.allocation;

import java.awt.Component;

import javax.swing.JLabel;

import jfa.profiles.Allocation;

import jfix.OrderCodes;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import trader.common.tag.Tags;

/**
 * The side the allocation's account takes, from its short-sale flag (a FIX side code: '2' sell,
 * '5' sell short); empty while the flag is not set.
 */
class ActionColumn extends NonEditableColumn
{
    static final ActionColumn INSTANCE = new ActionColumn();

    private ActionColumn()
    {
    }

    public String getHeaderText()
    {
        return Tags.ACTION.getText();
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        if (component instanceof JLabel)
        {
            char flag = row instanceof Allocation ? ((Allocation) row).getShortSaleFlag() : ' ';
            ((JLabel) component).setText(flag == ' ' ? "" : OrderCodes.sideCode(flag));
        }
    }
}
