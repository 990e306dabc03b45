/*
 * Connects a Swing button to a column owner. Each action event is handed to the static
 * ColumnOwner.handleAction together with the owner given at construction, and the event's own
 * details are ignored.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener
//--------------------------------------------------------------------------------
{
  final ColumnOwner owner;

  ButtonActionListener(ColumnOwner owner)
  //--------------------------------------------------------------------------------
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  //--------------------------------------------------------------------------------
  {
    ColumnOwner.handleAction(owner);
  }
}
