package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The market price of the top row of a moving average comparison changed: the rows follow the
 * prices now entered.
 */
class ValueFieldListener
  implements ActionListener
{
  final MovingAverageComparisonPanel panel;

  ValueFieldListener(MovingAverageComparisonPanel panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.panel.refresh();
  }
}
