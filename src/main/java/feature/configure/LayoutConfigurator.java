package feature.configure;

import jtable.basic.BasicTable;
import jtable.row.JtsTableLayout;

/**
 * Keeps the column layouts of tables by name and opens the column configuration of one of them
 * for a table's model (the column popup menu's "configure" item).
 */
public interface LayoutConfigurator {

    /** The stored layout of that name. */
    JtsTableLayout getLayout(String layoutName);

    /** Lets the user configure the layout's columns for the model. */
    void configure(JtsTableLayout layout, BasicTable model);
}
