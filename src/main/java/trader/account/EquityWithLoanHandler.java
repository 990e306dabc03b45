/*
 * Keeps an AccountSummary's equity-with-loan figure in step with its values: on notification it
 * reads the EquityWithLoanValue entry, parses it as a double and stores it, and logs an error if
 * the entry is missing.
 */
package trader.account;

import jalrotor.AccountValue;

import jutils.AdjustmentSettings;

class EquityWithLoanHandler implements ValueListener {

  final AccountSummary account;

  EquityWithLoanHandler(AccountSummary account) {
    this.account = account;
  }

  public void valueChanged() {
    try {
      AccountValueStore accountValues = AccountSummary.accountValuesOf(account);
      AccountValue data =
        accountValues.getAccountValue("EquityWithLoanValue");
      if (data != null) {
        AccountSummary.setEquityWithLoanValue(account,
                                       Double.parseDouble(data.getValue()));
      }
      else {
        AdjustmentSettings.logError("could not find [EquityWithLoanValue], " +
                             "but event was triggered");
      }
    }
    catch (Exception e) {
      // A parse failure is logged and leaves the earlier figure, at first MAX_VALUE, in place.
      AdjustmentSettings.logException(e);
    }
  }
}
