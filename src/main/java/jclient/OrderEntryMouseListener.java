/*
 * Handles mouse events on the order ticket. Any press opens the rapid order entry help topic, and
 * a popup-trigger release shows the popup of the frame registered for the ticket's account
 * provider.
 */
package jclient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jhelp.HelpManager;
import trader.tab.TabFrame;

class OrderEntryMouseListener extends MouseAdapter {

   final OrderTicket ticket;

   OrderEntryMouseListener(OrderTicket ticket) {
     this.ticket = ticket;
   }

   @Override
   public void mousePressed(MouseEvent e) {
   
     HelpManager.getInstance().showTopic("usersguidebook_specializedorderentry_rapid_order_entry_htm");
   
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      if (e.isPopupTrigger()) {
         TabFrame tf =
            OrderTicket.getSession(ticket).getFrameRegistry().findFrame(OrderTicket.getAccountProvider(ticket));
         // When no frame is registered for that provider, no popup is shown.
         if (tf == null)
            return;
         tf.showPopup(e);
      }
   }
}
