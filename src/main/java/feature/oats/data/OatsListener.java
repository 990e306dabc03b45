package feature.oats.data;

/**
 * Hears reports enter and leave the OATS manager's list.
 */
public interface OatsListener
{
    void reportInserted(OatsReport report);

    /** The report left the list from the given row; -1 when it was not in the list. */
    void reportRemoved(int index, OatsReport report);
}
