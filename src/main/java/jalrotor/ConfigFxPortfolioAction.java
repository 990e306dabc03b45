/*
 * Trade action that, when performed, calls onConfigFXPortfolio on its AccountFrame.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class ConfigFxPortfolioAction extends trader.action.TradeAction {
   final AccountFrame frame;

   ConfigFxPortfolioAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent event) {
      this.frame.onConfigFXPortfolio();
   }
}
