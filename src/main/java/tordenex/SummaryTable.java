package tordenex;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

/**
 * The one-line summary of a basket table: how many lines the basket has and how many of them are
 * marked for removal. It follows the changes of the basket table's rows.
 */
public class SummaryTable extends JTable
{
    private static final long serialVersionUID = 1L;

    private final Resizer resizer = new Resizer();

    SummaryTable(BasketTableModel basket)
    {
        super(new SummaryModel(basket));
    }

    /** What keeps the summary's scroll pane as high as the summary */
    public Resizer getResizer()
    {
        return resizer;
    }

    /** The counts of the basket table's rows, as one row of the summary */
    private static class SummaryModel extends AbstractTableModel implements TableModelListener
    {
        private static final long serialVersionUID = 1L;

        private final String[] names = { Language.get("Lines"), Language.get("Removed") };
        private final BasketTableModel basket;

        SummaryModel(BasketTableModel basket)
        {
            this.basket = basket;
            basket.addTableModelListener(this);
        }

        public int getRowCount()
        {
            return 1;
        }

        public int getColumnCount()
        {
            return names.length;
        }

        @Override
        public String getColumnName(int col)
        {
            return names[col];
        }

        public Object getValueAt(int row, int col)
        {
            int deleted = 0;
            for (int i = 0; i < basket.getRowCount(); i++)
            {
                if (basket.getRow(i).isDeleted())
                    deleted++;
            }
            return Integer.valueOf(col == 0 ? basket.getRowCount() : deleted);
        }

        public void tableChanged(TableModelEvent e)
        {
            fireTableDataChanged();
        }
    }

    /**
     * Sizes the scroll pane of a summary to the summary's header and rows, never below the height
     * the pane was given, each time the summary's rows change.
     */
    public static class Resizer implements TableModelListener
    {
        private JPanel panel;
        private JScrollPane scrollPane;
        private JTable table;
        private int minimumHeight;

        public void attach(JPanel panel, JScrollPane scrollPane, JTable table)
        {
            this.panel = panel;
            this.scrollPane = scrollPane;
            this.table = table;
            minimumHeight = scrollPane.getPreferredSize().height;
            table.getModel().addTableModelListener(this);
            resize();
        }

        public void tableChanged(TableModelEvent e)
        {
            resize();
        }

        private void resize()
        {
            int height = table.getTableHeader().getPreferredSize().height + table.getRowCount() * table.getRowHeight()
                + scrollPane.getInsets().top + scrollPane.getInsets().bottom;
            Dimension size = new Dimension(scrollPane.getPreferredSize().width, Math.max(height, minimumHeight));
            scrollPane.setPreferredSize(size);
            scrollPane.setMinimumSize(size);
            panel.revalidate();
        }
    }
}
