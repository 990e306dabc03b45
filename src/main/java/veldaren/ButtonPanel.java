package veldaren;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

import trader.common.BorderFactory2;

/**
 * Buttons and glue go into an inner panel, which is this panel's only child.
 */
public class ButtonPanel extends JPanel {
    private JPanel panel = new JPanel(BorderFactory2.createLayout(0, 1));

    public ButtonPanel() {
        add(panel);
    }

    public void addButton(AbstractButton button) {
        panel.add(button);
    }

    public void addGlue() {
        panel.add(Box.createVerticalGlue());
    }
}
