/*
 * Resets one moving-averages condition line in its editor when triggered. The comparison goes back
 * to the greater-than choice, the deviation field is emptied, and both averages are cleared, all
 * through the editor's static accessors.
 */
package feature.algotrader.conditions;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class ClearLineAction extends TradeAction
{
  final MovingAveragesConditionEditor panel;

  public ClearLineAction(MovingAveragesConditionEditor paramMovingAveragesConditionEditor)
  {
    super("Clear_line");
    this.panel = paramMovingAveragesConditionEditor;
  }

  @Override
  public void performAction(ActionEvent paramActionEvent) {
    MovingAveragesConditionEditor.getComparisonBox(this.panel).setSelectedItem(MovingAveragesConditionEditor.greaterThanText());
    MovingAveragesConditionEditor.getDeviationField(this.panel).setText("");
    MovingAveragesConditionEditor.getLeftAverage(this.panel).clear();
    MovingAveragesConditionEditor.getRightAverage(this.panel).clear();
  }
}
