/*
 * Column for editing an order's clearing account through a combo box. The constructor builds the
 * combo and its cell editor. configureRenderer refills the combo from the account list with the
 * row's current value. setColumnValue validates the chosen name, stores it on the order and
 * remembers it on the context.
 */
package jcolumn;

import norrivio.attribs.ClearingAccount;

import java.awt.Component;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jtable.basic.BasicTable;
import jtable.basic.EditorState;
import jtable.basic.MiscCellEditor;

import trader.common.FilterException;
import trader.common.document.TextDocument;

public class ClearingAccountColumn extends AttributeColumn
{
    public ClearingAccountColumn()
    {
        super(ClearingAccount.INSTANCE, CandlestickRenderer.ATTRIBUTE);

        m_header = Language.get("Clearing_Acct");
        m_tooltip = Language.get("Clearing_Acct_Tip");
        accountCombo = new JComboBox();

        m_editor = new MiscCellEditor(accountCombo, true);

        ComboBoxEditor editor = accountCombo.getEditor();
        // The text-field document is replaced only when the combo's editor is a JTextField;
        // otherwise the default is kept.
        if (editor == null)
        {
            return;
        }
        Component editorComponent = editor.getEditorComponent();
        if (!(editorComponent instanceof JTextField))
        {
            return;
        }
        ((JTextField)editorComponent).setDocument(new TextDocument());
    }

    @Override
    public void configureRenderer(BasicTable table, Object values, Component component, boolean isFocused)
    {
        Object value = getValue((RowType)values);
        
        // Refilled on each call, so the combo lists the context's accounts with this row's value.
        getContext().getAccountList().fillCombo(accountCombo, value);
    }

    @Override
    public void setColumnValue(BasicTable table, Object values, Object value)
    {
        try
        {
            RowType rowType = (RowType)values;
            Order order = rowType.getSecurity();
            String newAccountName = toEditText(value);
            // parseText validates first; a FilterException skips the update and is reported below.
            getAttribute().parseText(newAccountName, order);
            boolean changed = order.setAttributeValue(getAttribute().getClass(), newAccountName, order.getChangeSource());
            // A submitted order is flagged for retransmission only when the stored value actually
            // changed.
            if (order.isSubmitted() && changed)
            {
                order.setNeedsTransmit(true);
            }
            getContext().rememberClearingAccount((String)value);
        } catch (FilterException filterException)
        {
            filterException.report(getDialogParent(table, values));
            // The rejection is signalled through the shared editor state.
            EditorState.editRejected = true;
        }
    }

    private transient JComboBox accountCombo;
}
