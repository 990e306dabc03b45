package jtable.layout;

import jclient.RowType;

/**
 * Chooses rows of a layout table, for totals and searches.
 */
public interface RowFilter {

    boolean accept(RowType row);
}
