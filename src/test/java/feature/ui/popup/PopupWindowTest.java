/*
 * Places a HintPopup inside a laid-out internal frame and checks its timing, placement and
 * one-shot behaviour. The hide delay adds the duration to the show delay. A shown hint sits on the
 * frame's layered pane in the popup layer, at an offset relative to its anchor. Once hidden, it is
 * removed and will not show again.
 */
package feature.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.junit.Test;

public class PopupWindowTest {

    @Test
    public void hintAppearsBesideItsAnchorAndGoesForGood() {
        JInternalFrame window = new JInternalFrame();
        JPanel content = new JPanel(null);
        window.setContentPane(content);
        window.setBounds(0, 0, 400, 300);
        JLabel anchor = new JLabel("toggle");
        anchor.setBounds(50, 40, 40, 20);
        content.add(anchor);
        // The frame is never shown, so the root pane is sized and laid out by hand; this gives the
        // content and layered panes the positions that the coordinate conversion below uses.
        window.getRootPane().setBounds(0, 0, 400, 300);
        window.getRootPane().doLayout();

        HintPopup hint = new HintPopup(window, anchor, new JTextPane(), new Point(-20, 10));
        hint.setDelay(1000);
        hint.setDuration(6000);
        assertEquals(1000, hint.getShowDelay());
        // Worked example: a show delay of 1000 plus a duration of 6000 gives a hide delay of 7000
        // ms.
        assertEquals(7000, hint.getHideDelay());

        hint.showPopup();
        JLayeredPane layers = window.getLayeredPane();
        assertTrue(hint.isShown());
        assertSame(layers, hint.getParent());
        assertEquals(JLayeredPane.POPUP_LAYER.intValue(), layers.getLayer(hint));
        // The offset (-20, 10) is measured from the anchor at (50, 40), converted into
        // layered-pane coordinates.
        Point expected = javax.swing.SwingUtilities.convertPoint(anchor, new Point(-20, 10), layers);
        assertEquals(expected, hint.getLocation());

        hint.hidePopup();
        assertFalse(hint.isShown());
        assertEquals(-1, indexIn(layers, hint));
        // After a hide, showPopup no longer shows the hint.
        hint.showPopup();
        assertFalse(hint.isShown());
    }

    /**
     * Returns the component's index among the layered pane's children, or -1 if it is not a child;
     * used to confirm the hint was removed.
     */
    private static int indexIn(JLayeredPane layers, java.awt.Component c) {
        for (int i = 0; i < layers.getComponentCount(); i++) {
            if (layers.getComponent(i) == c) {
                return i;
            }
        }
        return -1;
    }
}
