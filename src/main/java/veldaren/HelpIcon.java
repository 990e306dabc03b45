package veldaren;

import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.ToolTipManager;

/**
 * The help mark beside a field; its help text is its tooltip.
 */
public class HelpIcon extends IconLabel {
    public HelpIcon(final Icon icon) {
        super(icon);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ToolTipManager.sharedInstance().registerComponent(this);
    }
}
