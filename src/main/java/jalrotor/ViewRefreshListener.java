/*
 * On any account value change, passes an AccountReloadTask for this listener to runOnEdt.
 */
package jalrotor;

class ViewRefreshListener implements trader.account.ValueListener {
   final AccountSelector selector;

   ViewRefreshListener(AccountSelector selector) {
      this.selector = selector;
   }

   public void valueChanged() {
      jutils.AdjustmentSettings.runOnEdt(new AccountReloadTask(this));
   }
}
