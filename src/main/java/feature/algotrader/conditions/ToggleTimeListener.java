/*
 * Keeps the time inputs in step with the handler's time option. After updateState, a disabled time
 * hides the time panel and resets its field to empty and its unit to seconds; otherwise the time
 * panel is shown.
 */
package feature.algotrader.conditions;

import feature.algotrader.TimeUnit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class ToggleTimeListener
  implements ActionListener
{
  final MenuActionHandler panel;

  ToggleTimeListener(MenuActionHandler panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent paramActionEvent)
  {
    boolean bool = ConditionPanel.disabled;
    this.panel.updateState();

    JPanel target = this.panel;
    if (!bool)
    {
      if (this.panel.isTimeDisabled())
      {
        MenuActionHandler.getTimePanel(this.panel).setVisible(false);
        MenuActionHandler.getTimeField(this.panel).setText("");
        MenuActionHandler.getTimeUnitBox(this.panel).setSelectedItem(
          TimeUnit.SECONDS);
        return;
      }
      target = MenuActionHandler.getTimePanel(this.panel);
    }

    target.setVisible(true);
  }
}
