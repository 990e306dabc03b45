package jclient;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Told of each change of the client's configuration: the orders item of the trade tab follows
 * the table-editing flag again.
 */
class ExDividendAnnotation implements ChangeListener {
   final BaseTradeTab tab;

   ExDividendAnnotation(BaseTradeTab tab) {
      this.tab = tab;
   }

   public void stateChanged(ChangeEvent e) {
      BaseTradeTab.refreshOrdersItemOf(tab);
   }
}
