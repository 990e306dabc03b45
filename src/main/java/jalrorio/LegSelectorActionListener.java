/*
 * Calls update on its LegSelector for every action event, ignoring the event itself.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LegSelectorActionListener implements ActionListener {

    final LegSelector owner;

    LegSelectorActionListener(LegSelector owner) {
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
      owner.update();
    }

  }
