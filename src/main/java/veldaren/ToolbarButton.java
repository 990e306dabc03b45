package veldaren;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A flat toolbar button for an action: it shows the icon and puts the text in the tooltip.
 */
public class ToolbarButton extends JButton {
    public ToolbarButton(final Action action) {
        super(action);
        init();
    }

    public ToolbarButton(final Action action, final Icon icon, final String toolTip) {
        super(action);
        setIcon(icon);
        setText(null);
        if (toolTip != null && toolTip.length() > 0) {
            setToolTipText(toolTip);
        }
        init();
    }

    private void init() {
        setFocusable(false);
        setRolloverEnabled(true);
        setMargin(new ToolbarButtonMargin(1, 1, 1, 1));
    }
}
