/*
 * Two acceptance checks that an implementation applies to a selection context.
 */
package pelbetec.selection;

public interface SelectionFilter {

    boolean acceptsFirst(SelectionContext context);

    boolean acceptsSecond(SelectionContext context);

}
