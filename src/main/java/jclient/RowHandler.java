package jclient;

/**
 * Handles the rows of a selection: each row with its instrument and location (onRow), then the
 * root row once all were handled (finish). A handler implements the steps it needs; visiting a
 * row finishes it.
 */
interface RowHandler extends RowVisitor {

    default void visit(RowType row) {
        finish(row);
    }

    default void onRow(Instrument2 instrument, Locator location, RowType row) {
    }

    default void finish(RowType root) {
    }
}
