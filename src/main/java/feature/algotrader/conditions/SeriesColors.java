package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The kind of average of the top row of a moving average comparison changed: the rows follow the
 * prices now entered.
 */
class SeriesColors
  implements ActionListener
{
  final MovingAverageComparisonPanel panel;

  SeriesColors(MovingAverageComparisonPanel panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.panel.refresh();
  }
}
