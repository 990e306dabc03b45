package feature.algotrader.validation;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the first general message of the last validation in the panel's error label, and hides
 * the label when the validation left no message.
 */
class ErrorLabelListener implements ChangeListener {

    final ValidationPanel panel;

    ErrorLabelListener(ValidationPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        ValidationManager manager = (ValidationManager)e.getSource();
        ArrayList messages = manager.getMessages();
        JLabel label = ValidationPanel.getErrorLabel(panel);
        if (messages.isEmpty()) {
            label.setText("");
            label.setVisible(false);
        } else {
            label.setText(String.valueOf(messages.get(0)));
            label.setVisible(true);
        }
    }
}
