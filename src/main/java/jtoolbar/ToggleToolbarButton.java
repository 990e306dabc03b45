package jtoolbar;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A toolbar button that stays pressed while it is checked.
 */
public class ToggleToolbarButton extends ToolbarButton {

    public ToggleToolbarButton(Action action, Icon icon, String tooltip) {
        super(new JToggleButton(), action, icon, tooltip, null);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }

    public boolean isChecked() {
        return isSelected();
    }
}
