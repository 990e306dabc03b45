package jtoolbar;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * An entry of a {@link JtsToolbar}, known by its key: a first component and a
 * second button side by side (see {@link ToolbarLayout}).
 */
public class MenuConfig {

    /**
     * Switch read by the toolbar classes to choose between code paths; false selects the
     * regular paths, which tolerate missing components.
     */
    public static boolean enabled;

    private final String key;
    private final Component first;
    private final AbstractButton second;
    private JComponent component;

    public MenuConfig(String key, Component first, AbstractButton second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }

    public String getKey() {
        return key;
    }

    static Component firstComponent(MenuConfig config) {
        return config.first;
    }

    static AbstractButton secondButton(MenuConfig config) {
        return config.second;
    }

    /**
     * @return the panel that shows the components of the entry on a toolbar
     */
    public JComponent getComponent() {
        if (component == null) {
            JPanel panel = new JPanel(new ToolbarLayout(this));
            panel.setOpaque(false);
            if (first != null) {
                panel.add(first);
            }
            if (second != null) {
                panel.add(second);
            }
            component = panel;
        }
        return component;
    }

    /**
     * @return the button of the entry: the second button, else a first component that is a
     *         button, else null
     */
    public AbstractButton getButton() {
        if (second != null) {
            return second;
        }
        return first instanceof AbstractButton ? (AbstractButton) first : null;
    }

    public void setSelected(boolean selected) {
        AbstractButton button = getButton();
        if (button != null) {
            button.setSelected(selected);
        }
    }

    public String toString() {
        return key;
    }
}
