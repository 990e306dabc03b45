package jtoolbar;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * An entry of the main toolbar, known by its key. Other parts find the entry
 * of a toolbar by its key (see {@link JtsToolbar#findItem(ToolbarItem)}).
 */
public class ToolbarItem extends ToolbarButton {

    private final String key;

    /**
     * A key of an entry, used to find the entry in a toolbar.
     */
    public ToolbarItem(String key) {
        super(new JButton(), null, null, null, null);
        this.key = key;
    }

    public ToolbarItem(Action action, Icon icon, String tooltip) {
        this(null, action, icon, tooltip);
    }

    public ToolbarItem(String key, Action action, Icon icon, String tooltip) {
        super(action, icon, tooltip);
        this.key = key;
    }

    protected ToolbarItem(String key, AbstractButton button, Action action, Icon icon, String tooltip) {
        super(button, action, icon, tooltip, null);
        this.key = key;
    }

    /**
     * @return the key of the entry, or null for an entry without one
     */
    public String getKey() {
        return key;
    }
}
