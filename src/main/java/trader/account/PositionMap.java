package trader.account;

import java.util.Iterator;
import java.util.TreeMap;

import jalrotor.CurrencyPosition;

/**
 * Currency positions by currency, iterated in currency order.
 */
public class PositionMap {
  private final TreeMap positions = new TreeMap();

  public CurrencyPosition get(String currency) {
    return (CurrencyPosition)positions.get(currency);
  }

  /** Stores the position under its currency, replacing the one before. */
  public void put(CurrencyPosition pos) {
    positions.put(pos.getCurrency(), pos);
  }

  public CurrencyPosition remove(String currency) {
    return (CurrencyPosition)positions.remove(currency);
  }

  /** Stores the position, or drops it where it has no currency. */
  public void update(CurrencyPosition pos) {
    if (pos.getCurrency() == null) {
      return;
    }
    put(pos);
  }

  public int size() {
    return positions.size();
  }

  public void clear() {
    positions.clear();
  }

  public Iterator iterator() {
    return positions.values().iterator();
  }
}
