/*
 * Accepts exactly the items that report themselves openable.
 */
package pelbetec.selection;

class SelectionStatePredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        return selection.isOpenable();
    }
}
