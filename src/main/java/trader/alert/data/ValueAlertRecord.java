package trader.alert.data;

/**
 * A wizard record with a value for a contract: the threshold of a volume alert, and the base of
 * the price and interval records. While the value is being looked up, the record needs a listener
 * to fill the field once it arrives.
 */
public class ValueAlertRecord extends ContractAlertRecord {

  private String value;
  private boolean pending;
  private WatchedContract contract = WatchedContract.ALERT_CONTRACT;

  public WatchedContract getContract () {
    return contract;
  }

  public void setContract (WatchedContract contract) {
    this.contract = contract;
  }

  public String getValue () {
    return value;
  }

  public boolean hasValue () {
    return value != null && value.trim().length() > 0;
  }

  /** Sets the value; a pending look-up is over, and listeners are told. */
  public void setValue (String value) {
    String old = this.value;
    this.value = value;
    pending = false;
    fireValueChanged(old, value);
  }

  /** Marks the value as being looked up. */
  public void setPending (boolean pending) {
    this.pending = pending;
  }

  public boolean needsListener () {
    return pending;
  }
}
