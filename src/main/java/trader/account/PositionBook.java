/*
 * Mirrors account data in local tables: values go in a store, currency positions go in three maps
 * chosen by AccountType2, and ExpandRequest positions are kept in a sorted map and a hashtable,
 * both keyed by getKey. Integer.MAX_VALUE marks an entry with no id. The assign methods give an id
 * to the first such entry, and an id that no position takes is queued in freeIds for the next new
 * entry. DEFAULT position updates are also turned into account values, one per currency column up
 * to index 11. lastKey holds the account name of the last item stored.
 */
package trader.account;

import brabeto.ExpandRequest;

import jalrotor.AccountTags;
import jalrotor.AccountValue;
import jalrotor.AccountType2;
import jalrotor.AccountInfo;
import jalrotor.CurrencyPosition;
import jalrotor.AccountDataListener;
import jalrotor.NumberFormats;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import jutils.AdjustmentSettings;

public class PositionBook implements AccountDataListener {

  /**
   * Ids waiting for a new entry: taken from the front, added at the back by assignIdToPosition.
   */
  private ArrayList freeIds;
  private final AccountValueStore values;
  private final PositionMap positions;
  private final PositionMap basePositions;
  private final PositionMap cashPositions;
  /**
   * Sorted by key, so positionIterator yields positions in key order.
   */
  private TreeMap positionsByKey;
  /**
   * Keyed by getKey as well; only putCashPosition writes here.
   */
  private Hashtable positionsById;
  private String lastKey;
  
  public TreeMap getPositionMap() {
    return positionsByKey;
  }
  
  public Iterator positionIterator() {
    // Iterates a shallow clone, so changes to positionsByKey during the loop do not disturb it;
    // the ExpandRequest objects themselves are shared.
    return ((TreeMap)((TreeMap)positionsByKey).clone()).values().iterator();
  }
  
  public AccountValueStore getAccountValueStore() {
    return values;
  }
  
  public String getLastKey() {
    return lastKey;
  }
  
  public void putPosition(ExpandRequest p) {
    if (p == null) return;
    ExpandRequest old = (ExpandRequest)positionsByKey.get(p.getKey());
    // A replacement under an existing key inherits the old id; a new key takes the oldest free id,
    // or keeps its own id if the queue is empty.
    if (old != null) {
      p.setId(old.getId());
    }
    else {
      if (freeIds.size() > 0) {
        int id = ((Integer)freeIds.remove(0)).intValue();
        p.setId(id);
      }
    }
    positionsByKey.put(p.getKey(),p);  
    lastKey = p.getAccountName();
  }

  public void putCashPosition(ExpandRequest p) {
    if (p == null) return;
    // Same id handling as putPosition, but against positionsById; both draw from the one freeIds
    // queue.
    ExpandRequest old = (ExpandRequest)positionsById.get(p.getKey());
    if (old != null) {
      p.setId(old.getId());
    }
    else {
      if (freeIds.size() > 0) {
        int id = ((Integer)freeIds.remove(0)).intValue();
        p.setId(id);
      }
    }
    positionsById.put(p.getKey(),p);    
    lastKey = p.getAccountName();

  }
  
  public PositionBook() {
    freeIds = new ArrayList();
    values = new AccountValueStore();
    positions = new PositionMap();
    basePositions = new PositionMap();
    cashPositions = new PositionMap();
    positionsByKey = new TreeMap();
    positionsById = new Hashtable();
  }

  public void onReset(AccountInfo info) {
    reset();
  }

  public void updatePosition(CurrencyPosition pos, AccountType2 positionType) {
    // DVP goes to basePositions, AWAY to cashPositions, anything else to positions; each map is
    // keyed by currency.
    PositionMap container = (positionType == AccountType2.DVP) ? basePositions : ((positionType == AccountType2.AWAY) ? cashPositions : positions);
    CurrencyPosition oldPosition = container.get(pos.getCurrency());
    int ident = Integer.MAX_VALUE;
    if (oldPosition != null) {
      pos.setId(oldPosition.getId());
      ident = pos.getId();
    }
    else {
      int size = freeIds.size();
      if (size > 0) {
        ident = ((Integer)freeIds.remove(0)).intValue();
        pos.setId(ident);
      }
      // When the queue was empty, the position keeps whatever id it arrived with.
      ident = pos.getId();
    }
    // Example: a new currency with an empty queue and id MAX_VALUE has no id, so any entry under
    // its currency is removed rather than stored; one with a real id is stored.
    if (ident == Integer.MAX_VALUE) {
      container.remove(pos.getCurrency());
    }
    else {
      container.put(pos);
    }
    lastKey = pos.getAccountName();

    // Only DEFAULT positions feed the value store, and each column value carries the position's
    // id.
    if (positionType == AccountType2.DEFAULT) {
      AccountValue[] data = toAccountValues(pos);
      for (int i = 0; i < data.length; i++) {
        updateAccountValue(data[i], false);
      }
    }
    
  }

  public void updateAccountValue(AccountValue newData, boolean canCreate) {
    // A new key, or an old value still without an id, is replaced by the new object; an old value
    // with an id is updated in place and the new object takes its id, so the existing entry keeps
    // its identity.
    AccountValue oldData = values.getAccountValue(newData.getKey());
    if (oldData == null) {
      values.put(newData);
    }
    else {
      if (oldData.getId() == Integer.MAX_VALUE) {
        values.put(newData);
      }
      else {
        newData.setId(oldData.getId());
        oldData.setValue(newData.getValue());
        oldData.setAccountName(newData.getAccountName());
       }
    }
    lastKey = newData.getAccountName();
  }

  public void onAccountValues(AccountValue[] values) {
  }

  void assignIdToValues(int id) {
    // The loop stops at the first value that already has this id, or at the first one without an
    // id, which takes it; unlike assignIdToPosition, an id that nothing takes is not queued.
    if (id == Integer.MAX_VALUE) return;
    for (AccountValueIterator it = values.valueIterator(); it.hasNext(); ) {
      AccountValue value = it.next();
      if (value.getId() == id) break;
      if (value.getId() == Integer.MAX_VALUE) {
        value.setId(id);
        break;
      }
    }
  }
  
  void assignIdToPosition(int id) {
    if (id == Integer.MAX_VALUE) return;
    // Scans a snapshot and returns if any position already holds the id; otherwise the first
    // position without an id takes it, and if none lacks one the id joins freeIds.
    ExpandRequest oldPos = null;
    for (Iterator i = positionIterator(); i.hasNext(); ) {
      ExpandRequest pos = (ExpandRequest)i.next();
      int ident = pos.getId();
      if (ident == id) return;
      if (oldPos == null && ident == Integer.MAX_VALUE) {
        oldPos = pos;
      }
    }
    if (oldPos != null) {
      oldPos.setId(id);
    }
    else {
      freeIds.add(new Integer(id));
    }
  }
  
  void reset() {
    values.clear();
    positions.clear();
    basePositions.clear();
    cashPositions.clear();
    positionsByKey.clear();
    positionsById.clear();
    // lastKey becomes an empty string rather than null, and queued ids are dropped.
    lastKey = "";
    freeIds.clear();
  }

  public static AccountValue[] toAccountValues(CurrencyPosition pos) {
    ArrayList accountValues = new ArrayList();

    for (int i = 0; i < AccountTags.CURRENCY_COLUMN_TAGS.length; i++) {
      String value = formatField(i, pos, false);

      // formatField runs for every tag index, but only indices 0 to 11 are kept, so the result has
      // at most 12 values.
      if (i < 12) {
        accountValues.add(new AccountValue(pos.getAccountId(), 
                                           AccountTags.CURRENCY_COLUMN_TAGS[i],
                                           pos.getCurrency(), 
                                           0, 
                                           value,
                                           pos.getAccountName(), 
                                           pos.getId()));
      }
    }
    return
      (AccountValue[])
      accountValues.toArray(new AccountValue[accountValues.size()]);
  }

  /**
   * Index 0 is the currency, 1 to 11 are numbers formatted by formatNullable with allowGrouping,
   * 12 and 13 both give the account id, and 14 is the fund value; any other index logs an error
   * and returns null.
   */
  public static String formatField(int keyIndex, CurrencyPosition pos, boolean allowGrouping) {
    switch (keyIndex) {
      case 0 : { return pos.getCurrency(); }
      case 1 : { return NumberFormats.formatNullable(pos.getCashBalance(), allowGrouping); }
      case 2 : { return NumberFormats.formatNullable(pos.getTotalCashBalance(), allowGrouping); }
      case 3 : { return NumberFormats.formatNullable(pos.getAccruedCash(), allowGrouping); }
      case 4 : { return NumberFormats.formatNullable(pos.getStockMarketValue(), allowGrouping); }
      case 5 : { return NumberFormats.formatNullable(pos.getOptionMarketValue(), allowGrouping); }
      case 6 : { return NumberFormats.formatNullable(pos.getFutureOptionValue(), allowGrouping); }
      case 7 : { return NumberFormats.formatNullable(pos.getFuturesPnl(), allowGrouping); }
      case 8 : { return NumberFormats.formatNullable(pos.getNetLiquidation(), allowGrouping); }
      case 9 : { return NumberFormats.formatNullable(pos.getUnrealizedPnl(), allowGrouping); }
      case 10 : { return NumberFormats.formatNullable(pos.getRealizedPnl(), allowGrouping); }
      case 11 : { return NumberFormats.formatNullable(pos.getExchangeRate(), allowGrouping); }
      case 12 : { return pos.getAccountId(); }
      case 13 : { return pos.getAccountId(); }
      case 14 : { return NumberFormats.formatNullable(pos.getFundValue(), allowGrouping); }
    }

    AdjustmentSettings.logError(
        "Unexpected key index in currency position:" + keyIndex
        );
    return null;
  }
}
