/*
 * Keeps one account's state as the AccountDataListener callbacks deliver it. Values go into a
 * keyed store that holds ValueListeners per key. The two handlers registered in the constructor
 * read NetLiquidation and EquityWithLoanValue back from that store and write them here as doubles
 * through the static setters. Position updates reach one of two listener sets chosen by
 * AccountType2, and BASE-currency positions are held back from listeners that are not
 * BaseCurrencyListener. A reset empties values and position maps, restores the MAX_VALUE markers
 * and sends positionsCleared to both sets.
 */
package trader.account;

import jalrotor.AccountInfo;
import jalrotor.AccountType2;
import jalrotor.AccountValue;
import jalrotor.CurrencyBalance;
import jalrotor.CurrencyPosition;
import jalrotor.AccountDataListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;
import jutils.ListenerSet;

import trader.common.data.BaseCurrencyListener;
import trader.common.data.KeyRegistry;
import trader.common.data.PositionListener;

public class AccountSummary implements AccountDataListener {
   
  /**
   * Latest value per key; the NetLiquidation and EquityWithLoanValue handlers look their entries
   * up here.
   */
  private final AccountValueStore accountValues;
  /**
   * Group key to its own AccountValueStore, filled by putAccountValue; getAccountValue returns a
   * whole group store, or null for a group that has not arrived.
   */
  private final HashMap valuesByKey;
  private final PositionMap positions;
  private final PositionMap basePositions;
  private final PositionMap cashPositions;

  public AccountValueStore getAccountValues() {
    return accountValues;
  }

  public AccountValueStore getAccountValue(String key) {
    return (AccountValueStore)valuesByKey.get(key);
  }

  /**
   * Both figures start at Double.MAX_VALUE and go back to it on reset, so MAX_VALUE means no value
   * has been parsed yet.
   */
  private double netLiquidation;
  private double equityWithLoanValue;
  private CurrencyPosition baseCurrency;
  private String account;
  
  double getNetLiquidation() {
    return netLiquidation;
  }
  
  double getEquityWithLoanValue() {
    return equityWithLoanValue;
  }
  
  public CurrencyPosition getBaseCurrency() {
    return baseCurrency;
  }
  
  public CurrencyPosition getPosition(String key) {
    return positions.get(key);
  }

  /**
   * The position of the currency when it carries balances, else null.
   */
  public CurrencyBalance getCurrencyBalance(String key) {
    CurrencyPosition pos = positions.get(key);
    return pos instanceof CurrencyBalance ? (CurrencyBalance)pos : null;
  }

  /**
   * The account the values belong to; null until the first account info or value arrives.
   */
  public String getAccount() {
    return account;
  }

  public PositionMap getPositions() {
    return positions;
  }
  
  public PositionMap getBasePositions() {
    return basePositions;
  }
  
  public PositionMap getCashPositions() {
    return cashPositions;
  }

  AccountSummary() {
    accountValues = new AccountValueStore();
    valuesByKey = new HashMap();
    
    positions = new PositionMap();
    basePositions = new PositionMap();
    cashPositions = new PositionMap();
    netLiquidation = Double.MAX_VALUE;
    equityWithLoanValue = Double.MAX_VALUE;
    baseCurrency = null;
    
    data = new KeyRegistry();
    listeners = new ListenerSet();
    cashListeners = new ListenerSet();

    // The handlers keep this summary and reach its private fields only through the static
    // accessors at the end of the class.
    addValueListener("NetLiquidation", new NetLiquidationHandler(this));
    addValueListener("EquityWithLoanValue", new EquityWithLoanHandler(this));
    // Registered as a DEFAULT position listener, so it gets non-AWAY position updates, subject to
    // the BASE filter in isExcluded.
    addListener(AccountType2.DEFAULT, new BaseCurrencyHandler(this));
  }

  /**
   * Listener sets, the account code and the key registry survive a reset, so registrations stay in
   * place; each listener in both sets then gets positionsCleared.
   */
  void reset() {
    accountValues.clear();
    valuesByKey.clear();

    positions.clear();
    basePositions.clear();
    cashPositions.clear();
    netLiquidation = Double.MAX_VALUE;
    equityWithLoanValue = Double.MAX_VALUE;
    baseCurrency = null;
    
    notifyAllListeners(AccountType2.DEFAULT);
    notifyAllListeners(AccountType2.AWAY);
  }
  
  /**
   * Only CASH instruments resolve, by looking up their currency in positions; any other type, or a
   * currency with no entry, yields null.
   */
  CurrencyPosition findPosition(Instrument2 inst) {
    CurrencyPosition pos = null;
    if (inst.getType() == InstrumentType.CASH) {
      pos = positions.get(inst.getCurrency());
    }
    return pos;
  }

  // BASE positions only go to listeners that accept them
  private static boolean isExcluded(CurrencyPosition pos, PositionListener l) {
    // Example: a "BASE" position sent to a plain PositionListener is excluded, the same position
    // sent to a BaseCurrencyListener is delivered, and a "USD" position goes to every listener.
    boolean exclude = "BASE".equals(pos.getCurrency());
    if (exclude) {
      exclude = !(l instanceof BaseCurrencyListener);
    }
    else {
      exclude = false;
    }
    return exclude;
  }
  
  /**
   * Sends each entry of positions, not the base or cash maps, to a single listener, with the same
   * BASE filter as live updates.
   */
  void notifyEachPosition(PositionListener l) {
    for (Iterator i = positions.iterator(); i.hasNext(); ) {
      CurrencyPosition pos = (CurrencyPosition)i.next();
      boolean exclude = isExcluded(pos, l);
      if (!exclude) {
        l.positionUpdated(pos);
      }
    }
  }

  // AccountDataListener interface

  public void onReset(AccountInfo info) {
    // reset runs first, so listeners see positionsCleared before the new account code is set; a
    // null info leaves the account unknown.
    reset();
    account = info == null ? null : info.getAccountCode();
  }

  public void updateAccountValue(AccountValue newData, boolean canCreate) {
    // A value that carries no account keeps the previously known account.
    if (newData.getAccount() != null) {
      account = newData.getAccount();
    }
    // The value is stored, its key is recorded in the registry, and then the application context
    // is told that values changed.
    accountValues.put(newData);
    data.register(newData.getKey());
    jclient.AppContext.getInstance().valuesChanged();
  }
  
  public void putAccountValue(AccountValue newData) {
    // Group stores are created on the first value of a group; later values with the same group key
    // go into that store.
    AccountValueStore data = (AccountValueStore)valuesByKey.get(newData.getGroupKey());
    if (data == null) {
      data = new AccountValueStore();
      valuesByKey.put(newData.getGroupKey(), data);
    }
    data.put(newData);
  }

  public void updatePosition(CurrencyPosition pos, AccountType2 positionType) {
    // A missing currency is only logged; the update still goes ahead.
    if (AdjustmentSettings.isEmpty(pos.getCurrency())) {
      AdjustmentSettings.logWarning("Currency position without currency:" + pos);
    }
    // The map to update comes from the position type itself, not from the maps held here;
    // notification then uses the listener set for that type.
    positionType.getPositions().update(pos);
    notifyPositionUpdated(positionType, pos);
  }
  
  public void onAccountValues(AccountValue[] values) {}

  // setting up listeners for account value updates

  public void addValueListener(String key, ValueListener listener) {
    accountValues.addListener(key, listener);
  }

  public void removeValueListener(String key, ValueListener listener) {
    accountValues.removeListener(key, listener);
  }

  // setting up listeners for account position updates

  private final KeyRegistry data;
  private final Set listeners;
  private final Set cashListeners;

  /**
   * AWAY maps to cashListeners; DEFAULT and every other type share listeners.
   */
  private Set listenersFor(AccountType2 key) {
    return (key == AccountType2.AWAY) ? cashListeners : listeners;
  }

  public void addListener(AccountType2 key, PositionListener l) {
    listenersFor(key).add(l);
  }

  public void removeListener(AccountType2 key, PositionListener l) {
    listenersFor(key).remove(l);
  }

  private void notifyPositionUpdated(AccountType2 position, CurrencyPosition p) {
    for (Iterator i = listenersFor(position).iterator(); i.hasNext(); ) {
      PositionListener l = (PositionListener)i.next();
      boolean exclude = isExcluded(p, l);
      if (!exclude) {
        l.positionUpdated(p);
      }
    }
  }

  /**
   * reset calls this for DEFAULT and for AWAY, which covers both sets.
   */
  private void notifyAllListeners(AccountType2 position) {
    for (Iterator i = listenersFor(position).iterator(); i.hasNext(); ) {
      PositionListener l = (PositionListener)i.next();
      l.positionsCleared();
    }
  }

  // accessors used by the value handlers

  static AccountValueStore accountValuesOf(AccountSummary account) {
    return account.accountValues;
  }

  static double setNetLiquidation(AccountSummary account, double value) {
    account.netLiquidation = value;
    return value;
  }

  static double setEquityWithLoanValue(AccountSummary account, double value) {
    account.equityWithLoanValue = value;
    return value;
  }

  static CurrencyPosition setBaseCurrency(AccountSummary account, CurrencyPosition position) {
    account.baseCurrency = position;
    return position;
  }

}
