package feature.algotrader.conditions;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Resets a moving average comparison: both rows are emptied and stop following their prices, and
 * the difference is emptied.
 */
class ResetComparisonAction extends TradeAction
{
  final MovingAverageComparisonPanel panel;

  public ResetComparisonAction(MovingAverageComparisonPanel panel)
  {
    super("Clear_line");
    this.panel = panel;
  }

  @Override
  public void performAction(ActionEvent paramActionEvent) {
    MovingAverageComparisonPanel.getTopPanel(this.panel).clear();
    MovingAverageComparisonPanel.getBottomPanel(this.panel).clear();
    MovingAverageComparisonPanel.getDifferenceField(this.panel).setText("");
  }
}
