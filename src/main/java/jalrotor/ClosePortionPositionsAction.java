/*
 * Trade action that, when performed, calls onClosePortionPositions on its AccountFrame.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class ClosePortionPositionsAction extends trader.action.TradeAction {
   final AccountFrame frame;

   ClosePortionPositionsAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent event) {
      this.frame.onClosePortionPositions();
   }
}
