package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * A table of orders in a scroll pane; a newly added order is scrolled to and selected.
 */
@SuppressWarnings("serial")
public class OrderTable extends JPanel {
    private final JTable table;
    private final JScrollPane scrollPane;

    public OrderTable(TableModel model) {
        super(new BorderLayout());
        table = new JTable(model);
        scrollPane = new JScrollPane(table);
        add(scrollPane, BorderLayout.CENTER);
    }

    public JTable getTable() {
        return table;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public TableModel getModel() {
        return table.getModel();
    }

    /** Scrolls to the last row and selects it, once the table has taken the new row. */
    public void showLastRow() {
        SwingUtilities.invokeLater(new ScrollToLastRow(this));
    }
}
