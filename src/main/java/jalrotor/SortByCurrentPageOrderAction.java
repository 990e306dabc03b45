/*
 * Trade action that, when performed, calls onSortByCurrentPageOrder on its AccountFrame.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class SortByCurrentPageOrderAction extends trader.action.TradeAction {
   final AccountFrame frame;

   SortByCurrentPageOrderAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent event) {
      this.frame.onSortByCurrentPageOrder();
   }
}
