/*
 * On each action, passes the text of the spread panel's first combo selection to selectValue for
 * its first filter; a null selection is ignored.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstComboListener implements ActionListener {

    final SpreadPanel owner;

    FirstComboListener(SpreadPanel owner) {
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

      if (owner.firstCombo.getSelectedItem() == null)
        return;

      StrategyEntryPanel.selectValue(owner.firstFilter, owner.firstCombo.getSelectedItem().toString());
    }

  }
