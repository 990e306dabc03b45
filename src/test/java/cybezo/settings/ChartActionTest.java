/*
 * Checks that ChartAction builds a TraderAction for a given window object which, when performed,
 * calls the window's public method named by the ChartAction, here onZoomIn. It also checks that
 * the action carries the ChartAction's name and is recognised by matchesAction.
 */
package cybezo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import trader.action.TraderAction;

public class ChartActionTest {

    /** A chart window as the toolbar's actions see it: the commands are its public methods. */
    public static class Window {
        int zoomed;

        public void onZoomIn() {
            zoomed++;
        }
    }

    @Test
    public void aToolbarActionRunsTheCommandOfItsChartWindow() {
        ChartAction zoomIn = new ChartAction(7, "Zoom_In", "onZoomIn");
        Window window = new Window();
        TraderAction action = zoomIn.createAction(window);

        action.actionPerformed(null);

        assertEquals(1, window.zoomed);
        assertEquals("Zoom_In", action.getName());
        assertTrue(zoomIn.matchesAction(action));
    }
}
