package feature.algotrader.conditions;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The length field of the top row of a moving average comparison lost the focus: the rows follow
 * the averages now entered.
 */
class CreateOnDoubleClick
  extends FocusAdapter
{
  final MovingAverageComparisonPanel panel;

  CreateOnDoubleClick(MovingAverageComparisonPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void focusLost(FocusEvent paramFocusEvent)
  {
    this.panel.refresh();
  }
}
