package jclient;

import javax.swing.JLabel;

/**
 * Makes the plain components of the client's windows.
 */
public class UiFactory {

    private UiFactory() {
    }

    /**
     * An empty label that paints its own background, so a colour set on it shows, as for a status
     * or count line.
     */
    public static JLabel createLabel() {
        JLabel label = new JLabel();
        label.setOpaque(true);
        return label;
    }
}
