package trader.order.entry;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import jclient.AppContext;
import jclient.ShortSaleSlot;

import veldaren.OrderTicket;

import trader.action.TradeAction;

/**
 * The short sale action on the border of the combination legs: it shows the short sale details
 * of each leg that is sold short (slot code 1), over the legs panel.
 */
class ShowShortSaleAction extends TradeAction {
   final CombinationLegsPanel owner;

   ShowShortSaleAction(CombinationLegsPanel owner, String title, Icon icon) {
      super(title, icon);
      this.owner = owner;
   }

   @Override
   public void onAction(ActionEvent e) {
      ShortSaleSlot[] slots = owner.getShortSaleSlots();
      int[] codes = owner.getSlotIds();
      for (int i = 0; slots != null && codes != null && i < slots.length && i < codes.length; ++i) {
         if (codes[i] == 1 && slots[i] != null) {
            OrderTicket.showShortSaleDialog(AppContext.getInstance(), slots[i], null, owner);
         }
      }
   }
}
