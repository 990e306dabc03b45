package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The toolbar area of a page: a panel around its toolbar.
 */
public class ToolbarPanel extends JPanel {

    private final JtsToolbar toolbar;

    public ToolbarPanel(JtsToolbar toolbar) {
        super(new BorderLayout());
        this.toolbar = toolbar;
        add(toolbar, BorderLayout.CENTER);
    }

    public JtsToolbar getToolbar() {
        return toolbar;
    }

    /**
     * A docked toolbar can not be dragged off and has no border of its own.
     */
    public void setDocked(boolean docked) {
        toolbar.setFloatable(!docked);
        setBorder(docked ? null : BorderFactory.createEtchedBorder());
    }

    /**
     * Enables or disables every entry of the toolbar.
     */
    public void setTradingEnabled(boolean enabled) {
        Component[] children = toolbar.getComponents();
        for (int i = 0; i < children.length; i++) {
            setEnabled(children[i], enabled);
        }
    }

    private static void setEnabled(Component c, boolean enabled) {
        c.setEnabled(enabled);
        if (c instanceof java.awt.Container) {
            Component[] children = ((java.awt.Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                setEnabled(children[i], enabled);
            }
        }
    }

    /**
     * Removes the toolbar; the panel is not used afterwards.
     */
    public void dispose() {
        toolbar.removeAll();
        remove(toolbar);
    }
}
