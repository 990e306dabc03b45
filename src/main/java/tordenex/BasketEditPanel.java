package tordenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import ji18n.Language;

import jfix.SecType;

import jtable.basic.BasicTable;
import jtable.basic.EditableColumn;
import jtable.basic.TableColumns;

import jutils.CellValue;
import jutils.Log;

/**
 * The lines of a basket, for the user to edit before the orders go: a table of the lines, with an
 * editable cell for each field of a basket file (symbol, sec type, expiry, weight), whose field rule
 * reads a value typed onto the line, and buttons that insert an empty line below the selected one
 * and that delete the selected lines.
 */
class BasketEditPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final BasketTableModel model;
    private final BasketTable table;
    private final List ruleColumns = new ArrayList();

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
        // the first rule is the symbol's, which the symbol column edits
        FieldRule[] rules = BasketFileReader.standardRules();
        for (int i = 1; i < rules.length; i++)
        {
            RuleColumn column = new RuleColumn(rules[i]);
            ruleColumns.add(column);
            columns.add(column);
        }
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

    /**
     * Shows these lines, each a BasketLine, in place of the lines shown before, each field's
     * cell with the text the basket file that they were read from gives it
     */
    void setLines(List lines, BasketFileReader file)
    {
        table.stopEditing();
        model.clearRows();
        for (int i = 0; i < lines.size(); i++)
        {
            model.appendRow(new BasketRow(model, lines.get(i)));
            for (int j = 0; j < ruleColumns.size(); j++)
            {
                RuleColumn column = (RuleColumn) ruleColumns.get(j);
                column.texts.put(lines.get(i), file.getText((BasketLine) lines.get(i), column.rule.getName()));
            }
        }
        model.fireTableDataChanged();
    }

    /** The lines shown, each a BasketLine, top to bottom */
    List getLines()
    {
        List lines = new ArrayList();
        for (int i = 0; i < model.getRowCount(); i++)
            lines.add(model.getRow(i).getData());
        return lines;
    }

    /** The lines shown that name a sec type and whose every typed value their rule accepted */
    List getAcceptedLines()
    {
        List lines = getLines();
        for (int i = lines.size() - 1; i >= 0; i--)
        {
            BasketLine line = (BasketLine) lines.get(i);
            boolean accepted = !SecType.isInvalid(line.getSecType());
            for (int j = 0; j < ruleColumns.size(); j++)
                accepted &= !((RuleColumn) ruleColumns.get(j)).rejected.contains(line);
            if (!accepted)
                lines.remove(i);
        }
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

    /**
     * The edit column of one field of the lines, headed by the field's name: the cell shows the text
     * typed, and the field's rule reads it onto the line; a value the rule rejects is named to the
     * user, and the line is not sent until its value is accepted.
     */
    private class RuleColumn extends EditableColumn
    {
        private final FieldRule rule;
        private final Map texts = new HashMap();
        private final Set rejected = new HashSet();

        RuleColumn(FieldRule rule)
        {
            this.rule = rule;
        }

        public String getHeaderText()
        {
            return Language.get(rule.getName());
        }

        private String textOf(Object row)
        {
            return (String) texts.get(((BasketRow) row).getData());
        }

        public void configureEditor(BasicTable table, Object row, Component comp, boolean isSelected)
        {
            ((JTextField) comp).setText(textOf(row));
        }

        public void renderCell(BasicTable table, Object row, Component comp, boolean isSelected, boolean hasFocus)
        {
            ((JLabel) comp).setText(textOf(row));
        }

        public void applyValue(BasicTable table, Object row, Object value)
        {
            BasketLine line = (BasketLine) ((BasketRow) row).getData();
            String text = value == null ? null : value.toString();
            texts.put(line, text);
            try
            {
                rule.apply(new CellValue(text), null, line);
                rejected.remove(line);
            }
            catch (BasketException e)
            {
                rejected.add(line);
                Log.showWarning(BasketEditPanel.this, Language.get("Invalid_value") + " " + e.getField() + ": " + e.getValue());
            }
            model.repaintRow(row);
        }
    }
}
