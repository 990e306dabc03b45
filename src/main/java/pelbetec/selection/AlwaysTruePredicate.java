/*
 * Selection predicate that accepts every item without inspecting it.
 */
package pelbetec.selection;

class AlwaysTruePredicate implements SelectionPredicate {
    @Override
    public boolean matches(SelectionItem selection) {
        return true;
    }
}
