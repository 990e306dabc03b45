/*
 * Chooses the account frame's layout when run. Without the new UI flag selected, the classic
 * layout is applied. With it selected, the FX portfolio setup is shown unless the new FX portfolio
 * flag is also selected or the FX portfolio settings are already configured.
 */
package jalrotor;

import belvalio.CheckBoxConfiguration;

class UiFlagRunnable implements Runnable {
   final AccountFrameInitializer initializer;

   UiFlagRunnable(AccountFrameInitializer initializer) {
      this.initializer = initializer;
   }

   public void run() {
      CheckBoxConfiguration uiFlag = (CheckBoxConfiguration)AccountFrame.getClient(this.initializer.frame).getConfigurations().getConfiguration("new_ui_flag");
      // A configuration that is missing counts as unselected, so a missing UI flag leads to the
      // classic layout.
      if (uiFlag != null && uiFlag.isSelected()) {
         CheckBoxConfiguration fxFlag = (CheckBoxConfiguration)AccountFrame.getClient(this.initializer.frame).getConfigurations().getConfiguration("new_fx_portfolio_flag");
         if (fxFlag != null && fxFlag.isSelected()) {
            return;
         }
         if (AccountFrame.getClient(this.initializer.frame).getSettings().getFxPortfolioSettings().isConfigured()) {
            return;
         }
         AccountFrame.showFxPortfolioSetup(this.initializer.frame);
      } else {
         AccountFrame.useClassicLayout(this.initializer.frame);
      }
   }
}
