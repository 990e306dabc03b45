/*
 * Header of a layout table that passes an optional column model on to the basic header.
 */
package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * Header of a layout table.
 */
public class TableHeader extends BasicTableHeader {

    public TableHeader() {
        super();
    }

    public TableHeader(TableColumnModel columnModel) {
        super(columnModel);
    }
}
