/*
 * Drives PressableComponent with synthetic mouse events on a 100-pixel strip over a 0 to 1000
 * range model. A press beside the model's window moves it, a drag that starts inside the window
 * moves it along, and each release fires one action; a disabled strip ignores presses. The last
 * test checks that NavigationBar's held scroll button reports its release even after the bar was
 * disabled.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.DefaultBoundedRangeModel;

import org.junit.Test;

public class PressableComponentTest {

    /**
     * Sends a left-button event at x, y = 5 through dispatchEvent, so listeners get it without the
     * strip being shown.
     */
    private static void mouse(PressableComponent strip, int id, int x) {
        strip.dispatchEvent(new MouseEvent(strip, id, 0L, MouseEvent.BUTTON1_DOWN_MASK, x, 5, 1, false,
                MouseEvent.BUTTON1));
    }

    private static PressableComponent strip(DefaultBoundedRangeModel model, final int[] actions) {
        PressableComponent strip = new PressableComponent(1000, model);
        // At 100 pixels wide over the range 0 to 1000, one pixel stands for 10 units.
        strip.setSize(100, 10);
        strip.addActionListener(e -> actions[0]++);
        return strip;
    }

    @Test
    public void pressBesideTheWindowScrollsAndTheReleaseReports() {
        DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(0, 100, 0, 1000);
        int[] actions = { 0 };
        PressableComponent strip = strip(model, actions);
        mouse(strip, MouseEvent.MOUSE_PRESSED, 50);
        // The press beside the window moves the value from 0 only to 10, not to the pressed point;
        // the action waits for the release.
        assertEquals(10, model.getValue());
        mouse(strip, MouseEvent.MOUSE_RELEASED, 50);
        assertEquals(1, actions[0]);
    }

    @Test
    public void windowFollowsADragInsideIt() {
        DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(100, 100, 0, 1000);
        int[] actions = { 0 };
        PressableComponent strip = strip(model, actions);
        mouse(strip, MouseEvent.MOUSE_PRESSED, 15);
        mouse(strip, MouseEvent.MOUSE_DRAGGED, 35);
        // Trace: the window spans 100 to 200, pixels 10 to 20, so the press at 15 grabs it;
        // dragging 20 pixels moves it 200 units, 100 + 200 = 300.
        assertEquals(300, model.getValue());
        mouse(strip, MouseEvent.MOUSE_RELEASED, 35);
        assertEquals(1, actions[0]);
    }

    @Test
    public void disabledStripIgnoresPresses() {
        DefaultBoundedRangeModel model = new DefaultBoundedRangeModel(0, 100, 0, 1000);
        int[] actions = { 0 };
        PressableComponent strip = strip(model, actions);
        strip.setEnabled(false);
        mouse(strip, MouseEvent.MOUSE_PRESSED, 50);
        mouse(strip, MouseEvent.MOUSE_RELEASED, 50);
        assertEquals(0, model.getValue());
        // Neither the model nor the action count changes.
        assertEquals(0, actions[0]);
    }

    /** Letting go of a held scroll button ends the scroll, also where the bar was disabled meanwhile (a chart loading). */
    @Test
    public void heldScrollButtonEndsAtItsReleaseThoughTheBarWasDisabled() {
        final int[] releases = { 0 };
        // Counts onRelease calls on the component the bar wraps.
        NavigationBar bar = new NavigationBar(new PressableComponent() {
            public void onRelease() {
                releases[0]++;
            }
        });
        // The back button is reached as the first child of the bar's second component.
        Component back = ((Container) bar.getComponent(1)).getComponent(0);
        back.dispatchEvent(new MouseEvent(back, MouseEvent.MOUSE_PRESSED, 0L, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        // Disabling between press and release must not swallow the release, so onRelease runs
        // once.
        bar.setEnabled(false);
        back.dispatchEvent(new MouseEvent(back, MouseEvent.MOUSE_RELEASED, 0L, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        assertEquals(1, releases[0]);
    }
}
