/*
 * Resizes the underlying table's viewport whenever rows are inserted into or deleted from its
 * model; other changes are ignored.
 */
package trader.common.quote;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class RowCountListener implements TableModelListener
{
   final UnderlyingTable owner;

   RowCountListener(UnderlyingTable owner)
   {
      this.owner = owner;
   }

   @Override
   public void tableChanged(TableModelEvent e)
   {
      switch (e.getType())
      {
         case TableModelEvent.DELETE:
         case TableModelEvent.INSERT:
            // The row count is clamped between SINGLE_ROW and ROW_LIMIT: 0 rows gives 1, 3 gives
            // 3, and 7 gives 5.
            owner.setRowLimit(owner.getRowCount() >= UnderlyingTable.ROW_LIMIT ? UnderlyingTable.ROW_LIMIT :
               owner.getRowCount() <= UnderlyingTable.SINGLE_ROW ? UnderlyingTable.SINGLE_ROW : owner.getRowCount());
            break;
      }
   }
}
