package trader.order.entry;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Works out again whether the short sale action applies, after each change of the legs.
 */
class LegModelListener implements TableModelListener {
   final CombinationLegsPanel owner;

   LegModelListener(CombinationLegsPanel owner) {
      this.owner = owner;
   }

   public void tableChanged(TableModelEvent e) {
      owner.updateShortSale();
   }
}
