package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The comparison of the top row of a moving average comparison changed: the difference is shown
 * again, since the sign of the row's value follows its comparison.
 */
class Filter
  implements ActionListener
{
  final MovingAverageComparisonPanel panel;

  Filter(MovingAverageComparisonPanel panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.panel.onMovingAverage(MovingAverageComparisonPanel.getTopPanel(this.panel).getCurrentValue());
  }
}
