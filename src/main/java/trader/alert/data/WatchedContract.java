package trader.alert.data;

import ji18n.Language;

/**
 * Which contract a wizard condition watches: the alert's own contract or its underlying.
 */
public final class WatchedContract {

  public static final WatchedContract ALERT_CONTRACT = new WatchedContract("Alert_contract");
  public static final WatchedContract UNDERLYING = new WatchedContract("Underlying");

  /** The choices of the wizard's contract boxes, in this order. */
  public static final WatchedContract[] CONTRACTS = { ALERT_CONTRACT, UNDERLYING };

  private final String key;

  private WatchedContract (String key) {
    this.key = key;
  }

  public String getKey () {
    return key;
  }

  public String toString () {
    return Language.get(key);
  }
}
