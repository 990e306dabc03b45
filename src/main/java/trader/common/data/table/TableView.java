package trader.common.data.table;

/**
 * A view of a table told when its columns were resized, e.g. to lay out its header again.
 */
public interface TableView
{
    void columnsResized();
}
