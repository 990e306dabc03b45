package jclient;

import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import jcolumn.Column;
import jcolumn.sort.SortArrowRenderer;
import jcolumn.sort.SortState;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;

/**
 * Paints the header of a column that shows up to two fields: the header text of each field on a
 * line of its own, with the sort arrow beside a field the table is sorted by. The second line is
 * hidden when there is no second field.
 */
class SortHeaderRenderer extends JPanel {

    private final JLabel firstLabel = new JLabel("", SwingConstants.CENTER);
    private final JLabel secondLabel = new JLabel("", SwingConstants.CENTER);
    /** Null while the header belongs to a table that cannot be sorted. */
    private SortableTableModel model;
    private SortState sortState;

    SortHeaderRenderer() {
        super(new GridLayout(0, 1));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        add(firstLabel);
        add(secondLabel);
    }

    void setModel(SortableTableModel model) {
        this.model = model;
    }

    void setSortState(SortState sortState) {
        this.sortState = sortState;
    }

    void setFirstHeader(String text) {
        firstLabel.setText(text);
    }

    void setSecondHeader(String text) {
        secondLabel.setText(text);
        secondLabel.setVisible(text != null && text.length() > 0);
    }

    /** The fields of the column; each line gets the sort arrow of its field. */
    void setColumns(Column[] columns) {
        firstLabel.setIcon(columns.length > 0 ? iconFor(columns[0]) : null);
        secondLabel.setIcon(columns.length > 1 ? iconFor(columns[1]) : null);
    }

    private Icon iconFor(Column column) {
        if (model == null || !(column instanceof SortableColumn)) {
            return null;
        }
        return SortArrowRenderer.sortIcon((SortableColumn) column, sortState, firstLabel.getFont().getSize());
    }
}
