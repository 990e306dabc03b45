/*
 * Trade action that calls onPrint on its AccountFrame when performed.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class PrintAction extends trader.action.TradeAction {
   final AccountFrame frame;

   PrintAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent event) {
      this.frame.onPrint();
   }
}
