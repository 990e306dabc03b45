/*
 * Matches items that carry an order whose status is not terminal; hasOrder short-circuits, so
 * getOrder is never called without an order.
 */
package pelbetec.selection;

class QuotePredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        return selection.hasOrder() && !selection.getOrder().getStatus().isTerminal();
    }
}
