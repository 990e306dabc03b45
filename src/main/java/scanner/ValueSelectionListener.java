/*
 * Action listener on the VolatilityComboPanel combo that stores the selected Value in the scanner
 * model and then resubscribes the tab panel.
 */
package scanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValueSelectionListener
    implements ActionListener
{
    public void actionPerformed(ActionEvent actionevent)
    {
        panel.getModel().setSelectedValue((Value)VolatilityComboPanel.getComboBox(panel).getSelectedItem());
        panel.getTabPanel().resubscribe();
    }

    final VolatilityComboPanel panel;

    ValueSelectionListener(VolatilityComboPanel volatilitycombopanel)
    {
        panel = volatilitycombopanel;
    }
}
