package tordenex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ji18n.Language;

import jtable.basic.TableColumns;

/**
 * The lines of a basket, for the user to edit before the orders go: a table of the lines, one
 * editable symbol cell each, with buttons that insert an empty line below the selected one and
 * that delete the selected lines.
 */
class BasketEditPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final BasketTableModel model;
    private final BasketTable table;

    BasketEditPanel()
    {
        super(new BorderLayout());
        TableColumns columns = new TableColumns();
        model = new BasketTableModel(columns, false, true);
        columns.add(new SymbolColumn(new FieldSource(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                model.repaintRow(e.getSource());
            }
        }, false)));
        table = new BasketTable(model, columns.getColumnModel());
        JButton insert = new JButton(Language.get("Insert_Row"));
        insert.addActionListener(new InsertRowActionListener(this));
        JButton delete = new JButton(Language.get("Delete"));
        delete.addActionListener(new EditPanelActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(insert);
        buttons.add(delete);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /** Shows these lines, each a SecurityFilter, in place of the lines shown before */
    void setLines(List lines)
    {
        table.stopEditing();
        model.clearRows();
        for (int i = 0; i < lines.size(); i++)
            model.appendRow(new BasketRow(model, lines.get(i)));
        model.fireTableDataChanged();
    }

    /** The lines shown, each a SecurityFilter, top to bottom */
    List getLines()
    {
        List lines = new ArrayList();
        for (int i = 0; i < model.getRowCount(); i++)
            lines.add(model.getRow(i).getData());
        return lines;
    }

    /** Deletes the selected lines */
    private void performAction()
    {
        table.stopEditing();
        int[] rows = table.getSelectedRows();
        for (int i = rows.length - 1; i >= 0; i--)
            model.removeRow(model.getRow(rows[i]));
    }

    static void performAction(BasketEditPanel panel)
    {
        panel.performAction();
    }

    static BasketTable getTable(BasketEditPanel panel)
    {
        return panel.table;
    }
}
