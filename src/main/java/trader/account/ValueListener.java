package trader.account;

/**
 * Told when an account value that it listens to has changed.
 */
public interface ValueListener {
  void valueChanged();
}
