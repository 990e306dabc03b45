package veldaren;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

/**
 * A TablePane for a view that is not a plain scroll pane, such as a table view with actions.
 */
public class TablePanel extends TablePane {
    private TablePanel(final JComponent view, final Object message, final TableModel model) {
        super(view, message, model);
    }

    public static TablePanel create(final JComponent view, final Object message, final TableModel model) {
        return new TablePanel(view, message, model);
    }
}
