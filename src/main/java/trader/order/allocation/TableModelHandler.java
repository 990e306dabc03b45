package trader.order.allocation;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps the command panel's short-sale slot in step with the profile table: each change of the
 * table's rows updates the order slot from the table model.
 */
class TableModelHandler implements TableModelListener
{
    final ProfileAllocationPanel owner;

    TableModelHandler(ProfileAllocationPanel owner)
    {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e)
    {
        owner.updateOrderSlot();
    }
}
