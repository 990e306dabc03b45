package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The length of the top row of a moving average comparison was entered: the rows follow the prices
 * now entered.
 */
class ConfigureOnDoubleClick
  implements ActionListener
{
  final MovingAverageComparisonPanel panel;

  ConfigureOnDoubleClick(MovingAverageComparisonPanel panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.panel.refresh();
  }
}
