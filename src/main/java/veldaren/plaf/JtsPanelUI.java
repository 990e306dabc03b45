package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.plaf.UIResource;

/**
 * Panel delegate that gives a panel without a background of its own the theme's panel colour, as
 * a look-and-feel colour, so the application may still replace it.
 */
public class JtsPanelUI extends BasicPanelUI {
    public static ComponentUI createUI(final JComponent c) {
        return new JtsPanelUI();
    }

    public void installUI(final JComponent c) {
        super.installUI(c);
        // the look-and-feel colour that super just installed gives way to the theme's
        if (c.getBackground() instanceof UIResource) {
            c.setBackground(null);
        }
        prepare(c);
    }

    /** Sets the theme colour on a component whose background is not set. */
    public static void prepare(final JComponent c) {
        if (!c.isBackgroundSet()) {
            c.setBackground(new ColorUIResource(Theme.current().getPanelBackground()));
        }
    }
}
