/*
 * Action listener that calls tick on its FeatureComboBox for every action event, ignoring the
 * event's details.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TickActionListener implements ActionListener
{
    final FeatureComboBox owner;

    TickActionListener(FeatureComboBox comboBox)
    {
        owner = comboBox;
    }

    public void actionPerformed(ActionEvent event)
    {
        owner.tick();
    }
}
