package trader.account;

import jalrotor.CurrencyPosition;

import trader.common.data.BaseCurrencyListener;

/**
 * Keeps the account's position in its base currency: only the BASE position is taken, and it
 * goes when the positions are cleared.
 */
class BaseCurrencyHandler implements BaseCurrencyListener {

  final AccountSummary account;

  BaseCurrencyHandler(AccountSummary account) {
    this.account = account;
  }

  public void positionUpdated(CurrencyPosition position) {
    if ("BASE".equals(position.getCurrency())) {
      AccountSummary.setBaseCurrency(account, position);
    }
  }

  public void positionsCleared() {
    AccountSummary.setBaseCurrency(account, null);
  }
}
