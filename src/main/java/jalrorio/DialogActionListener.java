/*
 * Forwards every action event to StrategyDialog.handleAction for the owning dialog and ignores the
 * event's contents.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {

    final StrategyDialog owner;

    DialogActionListener(StrategyDialog owner) {
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
      StrategyDialog.handleAction(owner);
    }

  }
