/*
 * Action that disposes the owning ClosableDialog and then marks it not visible.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeAction implements ActionListener {
  final ClosableDialog owner;

  DisposeAction(ClosableDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispose();
    owner.setVisible(false);
  }
}
