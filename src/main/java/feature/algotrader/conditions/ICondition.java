package feature.algotrader.conditions;

/**
 * A condition an algo checks before it sends orders; a ConditionPanel shows it highlighted while
 * it holds.
 */
public interface ICondition
{
  /** True when the condition held at its last evaluation. */
  boolean isValid();

  /** Brings the condition's settings in line after they were loaded; most need nothing. */
  default void refresh() {
  }
}
