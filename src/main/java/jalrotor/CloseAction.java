/*
 * Trade action that calls onClose on its AccountFrame when performed.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class CloseAction extends trader.action.TradeAction {
   final AccountFrame frame;

   CloseAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent event) {
      this.frame.onClose();
   }
}
