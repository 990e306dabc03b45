package jtable.layout;

import jclient.RowType;

/**
 * A value of each row that a layout table sums over the rows a filter chooses.
 * Double.MAX_VALUE stands for no value.
 */
public interface RowWidthProvider {

    double getWidth(RowType row);
}
