package feature.slb;

import feature.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.InsertListener;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.SymbolLookupRequest;
import jclient.Updatable;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;

/** FedFundsRateProvider holds the current interest rate data needed for SLB
 * fee calculations. It subscribes to updates from the AQS feed as needed and
 * notifies its listeners to update their values. */
public class FedFundsRateProvider {
  /** FED_REQUEST_TYPE is the symbol used to look up the rate instrument. */
  public static final String FED_REQUEST_TYPE = "FEDOPEN";

  /** FED_RATE_SOURCE is the instrument type used in the lookup request. */
  public static final InstrumentType FED_RATE_SOURCE = InstrumentType.INTEREST_RATE;

  /** AQS_SOURCE is the security definition source label for the feeds we are
   * using for the fed funds interest rate data. */
  public static final String AQS_SOURCE = "AQS";

  /** Constructor; the state of the provider is set up by the field
   * initializers. */
  public FedFundsRateProvider() {
  }

  /**
   * Receives the resolved rate instrument, or an error message, after FedFundsSecdefListener finds
   * a contract.
   */
  final PositionCallback dataListener = new FedFundsDataListener(this);

  /** getClient returns the application context. */
  AppContext getClient() {
    return AppContext.getInstance();
  }

  /** UNINITIALIZED_VALUE holds an aberrant interest rate. If we see this value,
   * we know that we were not able to retrieve data from the system. */
  private static final double UNINITIALIZED_VALUE = Double.MAX_VALUE;

  /** listeners holds the list of UI controls where the PriceMath data should be
   * updated immediately. */
  private final List listeners = new ArrayList();

  /** rate holds the most recent interest rate that was sent from our backend. It
   * is the general FedFunds rate provided by AQS. */
  private double rate = UNINITIALIZED_VALUE;

  /** secdef indicates the security definition that we are using to get the rate
   * data from. */
  Instrument2 secdef = Instrument2.EMPTY;

  /** getRate provides the current interest rate for use in fee rate
   * calculations. */
  public double getRate() {
    return rate;
  }

  /** addListener registers a listener for rate changes and subscribes to the
   * rate data when it is the first one. */
  public void addListener(FedFundsUpdateListener listener) {
    // Duplicates are ignored, so the subscription starts only when the count goes from zero to
    // one.
    boolean first = false;
    synchronized(this) {
      if (!listeners.contains(listener)) {
        listeners.add(listener);
        first = listeners.size() == 1;
      }
    }
    if (first) {
      subscribe();
    }
  }

  /** removeListener turns off a listener if it is no longer needed to be
   * informed of changes in interest rates. */
  public void removeListener(FedFundsUpdateListener listener) {
    // Removing an unregistered listener still reaches the empty check. unsubscribe does nothing
    // while secdef is EMPTY.
    boolean empty;
    synchronized(this) {
      listeners.remove(listener);
      empty = listeners.size() == 0;
    }
    if (empty) {
      unsubscribe();
    }
  }

  /** subscribe sets up the observer that allows us to be notified when our
   * correct AQS security has been retrieved and therefore we can finally begin
   * listening to the interest rate data. */
  private void subscribe() {
    // Starts the chain: lookup, secdefListener, dataListener, permissionListener, refreshTask.
    // refreshTask finally attaches rateListener.
    final FundUpdateRequest request =
        new SymbolLookupRequest(FED_REQUEST_TYPE, AQS_SOURCE, FED_RATE_SOURCE, 0);

    getClient().sendRequest(request, secdefListener);
  }

  /** quoteListener is registered with the rate instrument while it is in use. */
  final InsertListener quoteListener = new FedFundsQuoteBinding(this);

  /** secdefListener listens for a correctly found AQS SLB fee rate instrument. */
  private final SelectionHandler secdefListener = new FedFundsSecdefListener(this);

  /** rateListener refreshes the rate when the price data of the instrument
   * changes. */
  final Updatable rateListener = new FedFundsRateListener(this);

  /** notifyListeners runs through and notifies all UI elements that are tied to
   * PriceMath values. */
  private void notifyListeners() {
    // Nothing is sent while there is no instrument. This includes the drop to UNINITIALIZED_VALUE
    // that updateRate makes for an EMPTY secdef.
    if (Instrument2.isEmpty(secdef)) {
      return;
    }

    // Get a copy of the container's list to safely update listeners one by one.
    FedFundsUpdateListener[] updatableArray;
    synchronized(this) {
      updatableArray =
        (FedFundsUpdateListener[])listeners.toArray(
            new FedFundsUpdateListener[listeners.size()]);
    }

    // onUpdate() runs outside the lock on the snapshot, so a listener may add or remove listeners
    // during this loop.
    for (FedFundsUpdateListener updatable : updatableArray) {
      updatable.onUpdate();
    }
  }

  /** permissionListener waits for the permission response for the rate data. */
  final PermissionListener permissionListener = new FedFundsPermissionListener(this);

  /** logWarning simply outputs a log item if we run into trouble in the code. */
  void logWarning(String string) {
    // Each warning also drops the instrument and resets the rate without notifying listeners. A
    // new lookup happens only when the listener count next goes from zero to one.
    AdjustmentSettings.log("FedFundsRateProvider: Warning - " + string);

    // Need to clean up the inoperable secdef.
    unsubscribe();
  }

  /** unsubscribe removes only the AQS security listener that we set up
   * initially so that we can receive interest rate data. */
  private void unsubscribe() {
    // Repeated calls, or calls before any instrument arrived, are no-ops. Both listeners are
    // detached before the reference is cleared.
    if (!Instrument2.isEmpty(secdef)) {
      secdef.getMarketData().unsubscribe(rateListener);
      secdef.removeInsertListener(quoteListener);

      secdef = Instrument2.EMPTY;
      rate = UNINITIALIZED_VALUE;
    }
  }

  /** refreshTask subscribes to the rate data once permission is granted. */
  final Runnable refreshTask = new FedFundsRefreshTask(this);

  /** updateRate retrieves the latest data from AQS and updates our fed funds rate
   * holder. */
  void updateRate() {
    double oldRate = rate;
    // Reads the rate from the instrument's PriceMath, falling back to UNINITIALIZED_VALUE when
    // there is no instrument.
    rate = Instrument2.isEmpty(secdef) ? UNINITIALIZED_VALUE :
        secdef.getMarketData().getLast();
    // Exact comparison, so a repeated identical value causes no notification.
    if (rate != oldRate) {
      notifyListeners();
    }
  }
}
