/*
 * Lays out buttons inside an inner panel and can force them all to one common size. Buttons added
 * through addButton go into the inner panel. layoutButtons and alignButtons then walk this panel
 * and any nested JPanels to find every button, measure each one's natural size, and apply the
 * largest width and the largest height to all of them.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

import trader.common.BorderFactory2;

public class ButtonPanel extends JPanel {
    /**
     * Inner container that receives every addButton and addGlue call; the outer panel holds only
     * this one child.
     */
    private JPanel panel = new JPanel(BorderFactory2.createLayout(0, 1));

    public ButtonPanel() {
        add(panel);
    }

    public void addButton(AbstractButton button) {
        panel.add(button);
    }

    public void addGlue() {
        panel.add(Box.createVerticalGlue());
    }

    /**
     * Gives every button of the panel, whether added with addButton or straight to the panel,
     * the size of the largest one, so a row or column of buttons lines up.
     */
    public void layoutButtons() {
        final List buttons = new ArrayList();
        collectButtons(this, buttons);
        int width = 0;
        int height = 0;
        for (int i = 0; i < buttons.size(); i++) {
            final AbstractButton b = (AbstractButton) buttons.get(i);
            // Clearing the fixed size first makes getPreferredSize report the natural size again;
            // without it a size set by an earlier call would be read back, and the buttons could
            // never shrink.
            b.setPreferredSize(null);
            final Dimension d = b.getPreferredSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        // Width and height are maximised separately: buttons of 80x20 and 60x24 both become 80x24.
        // With no buttons the size stays 0x0 and the second loop sets nothing.
        final Dimension size = new Dimension(width, height);
        for (int i = 0; i < buttons.size(); i++) {
            final AbstractButton b = (AbstractButton) buttons.get(i);
            b.setPreferredSize(size);
            b.setMinimumSize(size);
            b.setMaximumSize(size);
        }
        revalidate();
    }

    /** Centres the buttons across the panel's axis, then gives them one size (see layoutButtons). */
    public void alignButtons() {
        final List buttons = new ArrayList();
        collectButtons(this, buttons);
        for (int i = 0; i < buttons.size(); i++) {
            final AbstractButton b = (AbstractButton) buttons.get(i);
            b.setAlignmentX(CENTER_ALIGNMENT);
            b.setAlignmentY(CENTER_ALIGNMENT);
        }
        layoutButtons();
    }

    /**
     * Searches depth-first in component order and descends only into JPanel children, so a button
     * held in any other kind of container is not found.
     */
    private static void collectButtons(final Container container, final List buttons) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            final Component c = container.getComponent(i);
            if (c instanceof AbstractButton) {
                buttons.add(c);
            } else if (c instanceof JPanel) {
                collectButtons((Container) c, buttons);
            }
        }
    }
}
