/*
 * Menu listener that stores the check box state as the option toggle in the global settings, then
 * has the table's owning panel rebuild everything through refreshAll.
 */
package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import jclient.AppContext;

class OptionToggleListener implements ActionListener {
    final JCheckBoxMenuItem item;
    final CustomerPanel2 table;

    OptionToggleListener(JCheckBoxMenuItem checkBoxMenuItem, CustomerPanel2 customerTable) {
        item = checkBoxMenuItem;
        table = customerTable;
    }

    public void actionPerformed(ActionEvent actionevent) {
        AppContext.getInstance().getSettings().setOptionToggle(item.getState());
        table.getOwner().refreshAll();
    }
}
