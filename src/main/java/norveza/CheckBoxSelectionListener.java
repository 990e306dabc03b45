/*
 * Action listener for the pin check box: each click passes the box's current selected state to
 * ClickTraderFrame.applyPinned for the owning window.
 */
package norveza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxSelectionListener
  implements ActionListener
{
  final ClickTraderFrame window;

  CheckBoxSelectionListener(ClickTraderFrame window)
  {
    this.window = window;
  }

  public void actionPerformed(ActionEvent e) {
    ClickTraderFrame.applyPinned(this.window, ClickTraderFrame.getPinCheckBox(this.window).isSelected());
  }
}
