package veldaren.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;

/**
 * Puts the application's button, scroll bar and scroll pane delegates back into the UI defaults
 * each time the look and feel changes, since a new look and feel brings its own.
 */
public class JtsUIChangeListener implements PropertyChangeListener {
    public JtsUIChangeListener() {
        install();
    }

    public void propertyChange(final PropertyChangeEvent event) {
        if ("lookAndFeel".equals(event.getPropertyName())) {
            install();
        }
    }

    static void install() {
        UIManager.put("ButtonUI", JtsRoundedButtonUI.class.getName());
        UIManager.put("ScrollBarUI", JtsScrollBarUI.class.getName());
        UIManager.put("ScrollPaneUI", JtsScrollPaneUI.class.getName());
    }
}
