package tordenex;

/**
 * Row object of a basket table whose text value the symbol column shows and edits.
 */
public interface BasketEntry
{
    /**
     * @return the text shown in the symbol column
     */
    public abstract String getValue();

    /**
     * Stores the value the user typed into the symbol column.
     */
    public abstract void setValue(Object value);

    /**
     * @return whether the symbol column may edit this entry
     */
    public abstract boolean isEditable();
}
