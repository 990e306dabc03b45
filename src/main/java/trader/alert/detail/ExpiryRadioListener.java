package trader.alert.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The date field of the expiry panel is editable only while the date radio is selected.
 */
class ExpiryRadioListener implements ActionListener {

    private final ExpiryPanel panel;

    ExpiryRadioListener(ExpiryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        ExpiryPanel.dateEnabledUpdate(panel);
    }
}
