/*
 * Hands out the values of an untyped Iterator one at a time, casting each to AccountValue;
 * AccountValueStore builds it over its map's values.
 */
package trader.account;

import java.util.Iterator;

import jalrotor.AccountValue;

/**
 * Walks the account values of a store.
 */
public class AccountValueIterator {
  private final Iterator values;

  AccountValueIterator(Iterator values) {
    this.values = values;
  }

  public boolean hasNext() {
    return values.hasNext();
  }

  public AccountValue next() {
    return (AccountValue)values.next();
  }
}
