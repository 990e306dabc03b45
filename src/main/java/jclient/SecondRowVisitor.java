package jclient;

/**
 * The second pass over the rows of an item list: where the first (FinishHandler) refreshes each
 * row, this one clears the state each row holds.
 */
class SecondRowVisitor implements RowVisitor {

    public void visit(RowType row) {
        row.clearState();
    }
}
