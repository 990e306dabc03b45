/*
 * Combo action listener: passes the selected item, cast to String, to the panel's selection
 * handler, then updates the panel state.
 */
package norveza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener
  implements ActionListener
{
  final OrderOptionsPanel panel;

  ComboSelectionListener(OrderOptionsPanel panel)
  {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    OrderOptionsPanel.getSelectionHandler(this.panel).select((String)OrderOptionsPanel.getCombo(this.panel).getSelectedItem());
    OrderOptionsPanel.updateState(this.panel);
  }
}
