/*
 * Supplies the column's account dialog as a cell editor: it refreshes the dialog's items and
 * returns the dialog as the editing component. In mode 0 it first loads the row's account into it.
 * Whether a cell can be edited is decided by the dialog.
 */
package jcolumn;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jclient.RowType;
import jtable.basic.EditorAdapter;

class AccountCellEditor
    implements EditorAdapter
{
    private AccountCellEditor(AccountColumn accountcolumn)
    {
        column = accountcolumn;
    }

    public JComponent createEditor(Object row)
    {
        AccountColumn.getDialog(column).refreshItems();
        Object account = column.getValue((RowType)(row != null ? row : this.row));
        if(Column.mode == 0)
        {
            // The editor text is set only for a non-null account, but the selection is set even
            // when the account is null.
            if(account != null)
                ((JTextField)AccountColumn.getDialog(column).getEditor().getEditorComponent()).setText((String)account);
            AccountColumn.getDialog(column).setSelectedItem(account);
        }
        return AccountColumn.getDialog(column);
    }

    /**
     * The row handed over before an edit; createEditor falls back to it.
     */
    public void setRow(Object row)
    {
        this.row = row;
    }

    public boolean isEditable()
    {
        return AccountColumn.getDialog(column).canEdit();
    }

    AccountCellEditor(AccountColumn accountcolumn, AccountEditorAccess access)
    {
        this(accountcolumn);
    }

    final AccountColumn column;
    private Object row;
}
