/*
 * Keeps an AccountSummary's net-liquidation figure in step with its values: on notification it
 * reads the NetLiquidation entry, parses it as a double and stores it, and logs an error if the
 * entry is absent.
 */
package trader.account;

import jalrotor.AccountValue;

import jutils.AdjustmentSettings;

class NetLiquidationHandler implements ValueListener {

  final AccountSummary account;

  NetLiquidationHandler(AccountSummary account) {
    this.account = account;
  }

  public void valueChanged() {
    try {
      AccountValueStore accountValues = AccountSummary.accountValuesOf(account);
      AccountValue data = 
        accountValues.getAccountValue("NetLiquidation");

      if (data != null) {
        AccountSummary.setNetLiquidation(account, Double.parseDouble(data.getValue()));
      }
      else {
        AdjustmentSettings.logError("could not find [NetLiquidation], " +
                             "but event was triggered");
      }
    }
    catch (Exception e) {
      // A parse failure is only logged, so the previous figure stays.
      AdjustmentSettings.logException(e);
    }
  }
}
