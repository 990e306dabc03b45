package veldaren;

import javax.swing.JPanel;

import veldaren.plaf.Theme;

/**
 * A panel in the current theme's panel colour, which it takes again when the look changes.
 */
public class BasePanel extends JPanel {
    public BasePanel() {
        super();
    }

    public void updateUI() {
        super.updateUI();
        setBackground(Theme.current().getPanelBackground());
    }
}
