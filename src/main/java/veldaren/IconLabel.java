package veldaren;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label that shows only an icon, such as the help and info marks beside fields.
 */
public class IconLabel extends JLabel {
    public IconLabel(final Icon icon) {
        super(icon);
        setFocusable(false);
    }
}
