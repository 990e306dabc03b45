package jclient;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import trader.configuration.gui.HintPanel;

/**
 * The status bar at the bottom of the main window. It shows the hints of the forms that are open,
 * the hint shown last on view.
 */
public class StatusArea extends JPanel {

    private final HintPanel hintPanel = new HintPanel();

    public StatusArea() {
        super(new BorderLayout());
        add(hintPanel, BorderLayout.CENTER);
    }

    public HintPanel getHintPanel() {
        return hintPanel;
    }

    /** Hides every hint, so the status bar is empty. */
    public void clear() {
        for (String hint = hintPanel.getHint(); hint != null; hint = hintPanel.getHint()) {
            hintPanel.hideHint(hint);
        }
    }
}
