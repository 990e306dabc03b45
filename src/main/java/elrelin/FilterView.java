package elrelin;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The filter side of the contract selection dialog: one list per filter row, stacked in a
 * scrolling {@link FilterPanel}. A change in a row filters the dialog's contracts.
 */
public class FilterView extends JPanel {

    private final SecurityDefinitionDialog dialog;

    private final JPanel rowContainer = new JPanel();

    private FilterPanel filterPanel;

    public FilterView(SecurityDefinitionDialog dialog) {
        super(new BorderLayout());
        this.dialog = dialog;
        rowContainer.setLayout(new BoxLayout(rowContainer, BoxLayout.Y_AXIS));
    }

    public SecurityDefinitionDialog getDialog() {
        return dialog;
    }

    static JPanel getRowContainer(FilterView view) {
        return view.rowContainer;
    }

    public JPanel getContentPanel() {
        return rowContainer;
    }

    /**
     * Puts the rows into their scrolling panel, once.
     */
    protected void buildLayout() {
        if (filterPanel == null) {
            filterPanel = FilterPanel.create(this);
            add(filterPanel, BorderLayout.CENTER);
        }
        updateLayout();
    }

    public void updateLayout() {
        revalidate();
        repaint();
    }

    /**
     * Rebuilds the lists from the dialog's current filter rows.
     */
    public void refresh() {
        rowContainer.removeAll();
        ColumnList rows = dialog.getFilter().getRows();
        for (int i = 0; i < rows.size(); i++) {
            FilterRow row = (FilterRow) rows.get(i);
            row.setView(this);
            rowContainer.add(RowScrollPane.create(row));
        }
        buildLayout();
    }

    /**
     * Clears every selection, so all contracts show again.
     */
    public void onClear() {
        ColumnList rows = dialog.getFilter().getRows();
        for (int i = 0; i < rows.size(); i++) {
            ((FilterRow) rows.get(i)).clear();
        }
    }

    /**
     * Called by a row whose selection changed.
     */
    public void onRowChanged(FilterRow row) {
        dialog.applyFilter(row);
    }
}
