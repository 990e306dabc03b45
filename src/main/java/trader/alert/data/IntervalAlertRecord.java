package trader.alert.data;

/**
 * The wizard record of a time interval alert: the interval in minutes.
 */
public class IntervalAlertRecord extends ValueAlertRecord {

  /** Longest interval, one day in minutes. */
  public static final int MAX_INTERVAL = 24 * 60;

  /** An interval is from one minute to one day. */
  public static boolean isValidInterval (int minutes) {
    return minutes >= 1 && minutes <= MAX_INTERVAL;
  }
}
