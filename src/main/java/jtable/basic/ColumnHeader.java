/*
 * Adds nothing to BasicTableHeader, so tooltips, header clicks and column drops behave the same.
 */
package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * Header of a profiled table.
 */
public class ColumnHeader extends BasicTableHeader {

    public ColumnHeader() {
        super();
    }

    public ColumnHeader(TableColumnModel columnModel) {
        // The parent constructor also installs the header's click and drag handler.
        super(columnModel);
    }
}
