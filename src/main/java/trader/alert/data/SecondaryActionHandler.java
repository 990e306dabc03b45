package trader.alert.data;

import ji18n.Language;

/**
 * Which contract a wizard condition watches: the alert's own contract or its underlying.
 */
public final class SecondaryActionHandler {

  public static final SecondaryActionHandler ALERT_CONTRACT = new SecondaryActionHandler("Alert_contract");
  public static final SecondaryActionHandler UNDERLYING = new SecondaryActionHandler("Underlying");

  /** The choices of the wizard's contract boxes, in this order. */
  public static final SecondaryActionHandler[] CONTRACTS = { ALERT_CONTRACT, UNDERLYING };

  private final String key;

  private SecondaryActionHandler (String key) {
    this.key = key;
  }

  public String getKey () {
    return key;
  }

  public String toString () {
    return Language.get(key);
  }
}
