package trader.common.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import trader.common.tag.Tag;

/**
 * A form: rows of a label and a field, the labels in one column and the fields beside them.
 * Components added without a label span the whole row.
 */
public class FormPanel extends JPanel
{
    private static final Insets INSETS = new Insets(2, 4, 2, 4);

    private int rows;

    public FormPanel()
    {
        super(new GridBagLayout());
    }

    public void addRow(Tag label, Component field)
    {
        addRow(label.getLabel(), field);
    }

    /** A row with the label (translated where it is a language key) and the field. */
    public void addRow(String label, Component field)
    {
        addCells(new Component[] { new JLabel(Language.translate(label)), field });
    }

    /** A component on a row of its own. */
    public void addComponent(Component c)
    {
        GridBagConstraints gc = constraints(0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(c, gc);
        rows++;
    }

    /** One row of cells, left to right; null cells stay empty. The last cell takes the spare width. */
    protected void addCells(Component[] cells)
    {
        int last = cells.length - 1;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == null) {
                continue;
            }
            GridBagConstraints gc = constraints(i);
            if (i == last) {
                gc.weightx = 1;
            }
            add(cells[i], gc);
        }
        rows++;
    }

    private GridBagConstraints constraints(int column)
    {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = column;
        gc.gridy = rows;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = INSETS;
        return gc;
    }

    public int getRowCount()
    {
        return rows;
    }

    @Override
    public void removeAll()
    {
        super.removeAll();
        rows = 0;
    }
}
