/*
 * Trade action that calls onClosePositions on its AccountFrame when performed.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class ClosePositionsAction extends trader.action.TradeAction {
   final AccountFrame frame;

   ClosePositionsAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent event) {
      this.frame.onClosePositions();
   }
}
