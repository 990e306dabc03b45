/*
 * On each action, passes the text of the spread panel's second combo selection to selectValue for
 * its second filter; a null selection is ignored.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondComboListener implements ActionListener {

    final SpreadPanel owner;

    SecondComboListener(SpreadPanel owner) {
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

      if (owner.secondCombo.getSelectedItem() == null)
        return;

      StrategyEntryPanel.selectValue(owner.secondFilter, owner.secondCombo.getSelectedItem().toString());
    }

  }
