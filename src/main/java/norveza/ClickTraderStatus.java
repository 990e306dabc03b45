package norveza;

/**
 * The mode a click-trader window trades in. Its timers and status panel run while it is ENABLED;
 * ACTIVE takes the order fields from the column under a hotkey; ADVANCED offers the advanced
 * hotkey actions and leaves rows without orders alone on a click; LOCKED refuses to move orders
 * on the ladder.
 */
public enum ClickTraderStatus
{
  ENABLED,
  ACTIVE,
  ADVANCED,
  LOCKED;

  /** Whether a click on the ladder places orders through the table; not while LOCKED. */
  public boolean isTradingEnabled()
  {
    return this != LOCKED;
  }

  /** Whether a released hotkey modifier loads the order fields and the selection; not while LOCKED. */
  public boolean allowsHotkeys()
  {
    return this != LOCKED;
  }
}
