/*
 * Trade action that calls onConfigPortfolio on its AccountFrame when performed.
 */
package jalrotor;

import java.awt.event.ActionEvent;

class ConfigPortfolioAction extends trader.action.TradeAction {
   final AccountFrame frame;

   ConfigPortfolioAction(AccountFrame frame, String name) {
      super(name);
      this.frame = frame;
   }

   @Override
   public void perform(ActionEvent event) {
      this.frame.onConfigPortfolio();
   }
}
