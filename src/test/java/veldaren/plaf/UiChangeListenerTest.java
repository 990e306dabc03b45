/*
 * Checks the application's look-and-feel delegates. Constructing JtsUIChangeListener makes buttons
 * use a single shared JtsRoundedButtonUI, and that delegate must not flip a low-contrast caption
 * back and forth from one paint to the next. UIManager defaults are global, so the first test
 * saves the entries it may change and restores them afterwards.
 */
package veldaren.plaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.UIManager;

import org.junit.Test;

public class UiChangeListenerTest {

    /** Once the start has installed the application's delegates, buttons are drawn rounded. */
    @Test
    public void buttonsTakeTheRoundedDelegate() {
        // Saved so the finally block can restore them whatever the outcome; otherwise they would
        // leak into other tests.
        Object button = UIManager.get("ButtonUI");
        Object scrollBar = UIManager.get("ScrollBarUI");
        Object scrollPane = UIManager.get("ScrollPaneUI");
        try {
            // Construction alone installs the delegates; the instance is not kept.
            new JtsUIChangeListener();
            JButton ok = new JButton("OK");
            assertTrue(ok.getUI() instanceof JtsRoundedButtonUI);
            // assertSame requires both buttons to share one delegate object.
            assertSame(ok.getUI(), new JButton("Cancel").getUI());
        } finally {
            UIManager.put("ButtonUI", button);
            UIManager.put("ScrollBarUI", scrollBar);
            UIManager.put("ScrollPaneUI", scrollPane);
        }
    }

    /** A grey caption on a grey button, whose inverse reads no better, keeps its colour from paint to paint. */
    @Test
    public void aLowContrastCaptionDoesNotFlipAtEveryPaint() {
        JButton button = new JButton("OK");
        button.setUI((JtsRoundedButtonUI) JtsRoundedButtonUI.createUI(button));
        button.setSize(40, 20);
        button.setBackground(new Color(128, 128, 128));
        // Caption 120 on background 128 is grey on grey, too close to read well.
        button.setForeground(new Color(120, 120, 120));
        Graphics g = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB).getGraphics();
        button.getUI().update(g, button);
        Color painted = button.getForeground();
        // The second paint must keep whatever foreground the first paint left.
        button.getUI().update(g, button);
        assertEquals(painted, button.getForeground());
    }
}
