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

  /** Whether a drop on the ladder moves the dragged orders to the row; not in ADVANCED or LOCKED mode. */
  public boolean canAppend()
  {
    return this == ENABLED || this == ACTIVE;
  }

  /** Whether a drop on the ladder places an advanced order at the row; in ADVANCED mode only. */
  public boolean canInsert()
  {
    return this == ADVANCED;
  }

  /** Whether the ladder puts the working orders into the rows at their trigger prices; in every mode. */
  public boolean isAskVisible()
  {
    return true;
  }

  /** Whether the ladder's row renderer shows the indexed orders of the book; in every mode. */
  public boolean isBidVisible()
  {
    return true;
  }

  /** The row renderer of a ladder in this mode: it lays out the config's columns for the table. */
  public ClickTraderSelection createSelection(ClickTraderConfig config, ClickTraderTable table)
  {
    return new ClickTraderSelection(config, table);
  }
}
