package jclient;

/**
 * Visited with each row of a row model, as a RowVisitor.
 */
public interface ItemVisitor extends RowVisitor {
}
