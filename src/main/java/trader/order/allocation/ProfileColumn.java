/*
 * Read-only column showing the allocation's account as plain text and marked as required. A row
 * that is not an allocation, or has no account, renders blank.
 */
package trader.order.allocation;

import jfa.profiles.Allocation;

import jtable.basic.NonEditableColumn;
import jtable.basic.BasicTable;

import java.awt.Component;

import javax.swing.JLabel;

import trader.common.tag.Tags;

/**
 * The account of an allocation.
 */
class ProfileColumn extends NonEditableColumn
{
    static final ProfileColumn INSTANCE = new ProfileColumn();

    private ProfileColumn()
    {
    }

    public String getHeaderText()
    {
        return Tags.ACCOUNT.getText();
    }

    @Override
    public boolean isRequired()
    {
        return true;
    }

    @Override
    public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused)
    {
        if (component instanceof JLabel)
        {
            // A null account shows as an empty cell rather than the text "null".
            String account = row instanceof Allocation ? ((Allocation) row).getAccount() : null;
            ((JLabel) component).setText(account == null ? "" : account);
        }
    }
}
