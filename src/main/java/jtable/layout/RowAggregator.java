package jtable.layout;

import jclient.RowType;

/**
 * Collects a figure over the rows a filter chooses.
 */
public interface RowAggregator {

    void accumulate(RowType row);
}
