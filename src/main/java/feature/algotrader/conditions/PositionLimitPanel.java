/*
 * Integer limit row on position that names its controls PositionComparison and PositionValue, and
 * is available only while AppContext reports positions enabled.
 */
package feature.algotrader.conditions;

import feature.algotrader.DoubleLimitCondition;

import jclient.AppContext;

public class PositionLimitPanel extends IntegerLimitPanel
{
  public PositionLimitPanel(DoubleLimitCondition condition, String label)
  {
    super(condition, label, "Position");
  }

  @Override
  public boolean isAvailable() {
    boolean bool = AppContext.getInstance().isPositionEnabled();

    return (!ConditionPanel.disabled) ? (!bool) ? false : (!ConditionPanel.disabled) ? super.isAvailable() : bool : bool;
  }
}
