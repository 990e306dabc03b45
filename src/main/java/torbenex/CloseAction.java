package torbenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Closes the index meter window, saving it as closed.
 */
class CloseAction extends TradeAction {
   final IndexMeterFrame frame;

   CloseAction(IndexMeterFrame frame, String title) {
      super(title);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent e) {
      this.frame.closeWindow();
   }
}
