package norveza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxSelectionListener
  implements ActionListener
{
  final ClickTraderWindow3 window;

  CheckBoxSelectionListener(ClickTraderWindow3 window)
  {
    this.window = window;
  }

  public void actionPerformed(ActionEvent e) {
    // Applies the pin checkbox's current state on every action, so the pinned state follows the
    // box.
    ClickTraderWindow3.applyPinned(this.window, ClickTraderWindow3.getPinCheckBox(this.window).isSelected());
  }
}
