/*
 * Checks FoldablePanel's folding through its public hooks. Labels registered with
 * setComponentVisibility swap visibility when the panel toggles, and left and right key presses on
 * a HeaderKeyListener fold and unfold the panel. A FoldStyle's isMarked result drives the header
 * indicator on refresh, but only until the panel is detached.
 */
package feature.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;

import org.junit.Test;

public class FoldablePanelTest {

    /**
     * Each test relies on this panel starting expanded: a single toggle or a single left arrow
     * folds it.
     */
    private static FoldablePanel panel(FoldStyle style) {
        return new FoldablePanel("Head", new JLabel("Head"), null, true, new JLabel("body"), style, false, false);
    }

    @Test
    public void foldingShowsAndHidesTheTrackedComponent() {
        FoldablePanel panel = panel(null);
        JLabel whenOpen = new JLabel();
        JLabel whenFolded = new JLabel();
        // Registered with true, the label shows while expanded; with false, while folded. The
        // asserts below show that visibility is applied at once, at registration.
        FoldablePanel.setComponentVisibility(panel, whenOpen, true);
        FoldablePanel.setComponentVisibility(panel, whenFolded, false);
        assertTrue(whenOpen.isVisible());
        assertFalse(whenFolded.isVisible());

        // A single toggle folds the panel and swaps the visibility of both tracked labels.
        panel.toggle();

        assertFalse(panel.isExpanded());
        assertFalse(whenOpen.isVisible());
        assertTrue(whenFolded.isVisible());
    }

    @Test
    public void arrowKeysFoldAndUnfoldTheHeader() {
        FoldablePanel panel = panel(null);
        HeaderKeyListener keys = new HeaderKeyListener(panel);

        keys.keyPressed(key(panel, KeyEvent.VK_LEFT));
        assertFalse(panel.isExpanded());
        // A second left arrow on a folded panel leaves it folded, so the key folds rather than
        // toggles.
        keys.keyPressed(key(panel, KeyEvent.VK_LEFT));
        assertFalse(panel.isExpanded());
        keys.keyPressed(key(panel, KeyEvent.VK_RIGHT));
        assertTrue(panel.isExpanded());
    }

    @Test
    public void markedStyleShowsTheIndicatorUntilThePanelDetaches() {
        // A one-element array lets the anonymous style read a flag that the test changes later.
        final boolean[] marked = { false };
        FoldStyle style = new FoldStyle() {
            @Override
            public boolean isMarked() {
                return marked[0];
            }
        };
        FoldablePanel panel = panel(style);
        assertFalse(FoldablePanel.getIndicatorOf(panel).isVisible());

        marked[0] = true;
        // The panel re-reads isMarked on refresh, and here that shows the indicator.
        style.refresh();
        assertTrue(FoldablePanel.getIndicatorOf(panel).isVisible());

        // After detach the panel no longer follows the style, so clearing the flag and refreshing
        // leaves the indicator visible.
        panel.detach();
        marked[0] = false;
        style.refresh();
        assertTrue(FoldablePanel.getIndicatorOf(panel).isVisible());
    }

    /**
     * Builds a bare key-pressed event with the panel as its source, zero time and modifiers, and
     * no key character.
     */
    private static KeyEvent key(FoldablePanel panel, int code) {
        return new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0L, 0, code, KeyEvent.CHAR_UNDEFINED);
    }
}
