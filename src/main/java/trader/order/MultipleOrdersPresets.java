package trader.order;

/**
 * Presets for actions that work on several orders at once.
 */
public class MultipleOrdersPresets
{
  /** What to do when some of the orders are not valid. */
  public enum ValidationInstruction
  {
    PROCEED_SKIP_INVALID,
    ASK_BEFORE_PROCEEDING,
    ABORT_OPERATION
  }
}
