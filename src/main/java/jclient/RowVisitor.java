package jclient;

/**
 * Visited with each row of an item list in turn.
 */
public interface RowVisitor {

    void visit(RowType row);
}
