package feature.configure.order;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * When the percent field loses the focus, a percent of zero is shown as an empty field, the way
 * the panel loads and stores it.
 */
class Filter extends FocusAdapter {
    final OrderSettingsPanel panel;

    Filter(OrderSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent e) {
        JTextField field = OrderSettingsPanel.getPercentField(panel);
        String text = field.getText().trim();
        if (text.length() == 0) {
            return;
        }
        try {
            if (Double.parseDouble(text) == 0) {
                field.setText("");
            }
        } catch (NumberFormatException ex) {
            // storeOrder reports text that is not a number
        }
    }
}
