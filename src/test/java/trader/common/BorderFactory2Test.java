/*
 * Checks three Swing helpers: linkSeparator makes one component's visibility follow another's,
 * matchSizes and sizeButton set buttons' preferred sizes, and ToolbarBorder reserves insets for
 * the components it holds.
 */
package trader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BorderFactory2Test {

    @Test
    public void followerHidesAndShowsWithItsLeader() throws Exception {
        JPanel parent = new JPanel();
        JLabel leader = new JLabel("x");
        JLabel separator = new JLabel("-");
        parent.add(leader);
        parent.add(separator);
        BorderFactory2.linkSeparator(leader, separator);

        leader.setVisible(false);
        // invokeAndWait with an empty task returns only after the tasks queued earlier on the
        // event thread have run, so any visibility update posted there is done before the check.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertFalse(separator.isVisible());

        leader.setVisible(true);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertTrue(separator.isVisible());
    }

    @Test
    public void matchedButtonsTakeTheLargerSize() {
        JButton small = new JButton("OK");
        JButton large = new JButton("Cancel the order");
        // Both buttons take the larger preferred size, and sizeButton then gives the small one a
        // width of at least 80.
        BorderFactory2.matchSizes(small, large);
        assertEquals(large.getPreferredSize(), small.getPreferredSize());
        BorderFactory2.sizeButton(small);
        assertTrue(small.getPreferredSize().width >= 80);
    }

    @Test
    public void toolbarBorderMakesRoomForItsControls() {
        JButton button = new JButton("A");
        button.setPreferredSize(new Dimension(20, 30));
        ToolbarBorder border = ToolbarBorder.create(new java.awt.Component[] { button }, true, false);
        Insets insets = border.getBorderInsets(new JPanel());
        // The top inset of 32 is the button's preferred height of 30 plus the 2 that remains once
        // no component is left, as the check after removal shows.
        assertEquals(32, insets.top);
        assertEquals(2, insets.left);
        assertEquals(1, border.getComponentCount());
        border.remove(button);
        assertEquals(2, border.getBorderInsets(new JPanel()).top);
    }
}
