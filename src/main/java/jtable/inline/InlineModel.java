package jtable.inline;

/**
 * Says which rows of a table may be edited inline, in their expanded form.
 */
public abstract class InlineModel {

    /**
     * @return true if the row may be edited inline
     */
    public abstract boolean accepts(Object row);
}
