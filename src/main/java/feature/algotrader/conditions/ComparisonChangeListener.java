package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The comparison of a moving averages editor changed: the current value is shown again, since its
 * sign follows the comparison chosen.
 */
class ComparisonChangeListener
  implements ActionListener
{
  final MovingAveragesConditionEditor panel;

  ComparisonChangeListener(MovingAveragesConditionEditor panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.panel.onMovingAverage(MovingAveragesConditionEditor.getLeftAverage(this.panel).getPrice());
  }
}
