package trader.account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import jalrotor.AccountValue;

/**
 * The account values by key, in the order they first arrived. Listeners registered under a key
 * are told each time a value of that key is put.
 */
public class AccountValueStore {
  private final LinkedHashMap values = new LinkedHashMap();
  private final HashMap listeners = new HashMap();

  public void put(AccountValue value) {
    values.put(value.getKey(), value);
    List list = (List)listeners.get(value.getKey());
    if (list != null) {
      // A copy, so a listener may remove itself while being told.
      Object[] copy = list.toArray();
      for (int i = 0; i < copy.length; i++) {
        ((ValueListener)copy[i]).valueChanged();
      }
    }
  }

  public AccountValue getAccountValue(String key) {
    return (AccountValue)values.get(key);
  }

  public int size() {
    return values.size();
  }

  /** Drops the values; the listeners stay registered. */
  public void clear() {
    values.clear();
  }

  public AccountValueIterator valueIterator() {
    return new AccountValueIterator(values.values().iterator());
  }

  public void addListener(String key, ValueListener listener) {
    List list = (List)listeners.get(key);
    if (list == null) {
      list = new ArrayList();
      listeners.put(key, list);
    }
    if (!list.contains(listener)) {
      list.add(listener);
    }
  }

  public void removeListener(String key, ValueListener listener) {
    List list = (List)listeners.get(key);
    if (list != null) {
      list.remove(listener);
      if (list.isEmpty()) {
        listeners.remove(key);
      }
    }
  }
}
