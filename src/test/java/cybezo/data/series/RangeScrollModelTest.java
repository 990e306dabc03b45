/*
 * Checks RangeScrollModel, which works out the range a price axis shows. It uses the axis's data
 * range, a zoom level, a scroll position and an optional user range enabled through
 * ChartWindowConfig, and it calls refresh on the axis at each zoom step. MirroredList keeps a
 * second list of keys drawn from its elements in step with them and refuses bulk changes.
 * PriceAxis serves as holder, view and range source at once, with data bounds fixed at 100 to 200.
 */
package cybezo.data.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.junit.Test;

import com.ib.chart.charting.axis.AxisHolder;
import com.ib.chart.charting.axis.AxisView;

import cybezo.settings.ChartWindowConfig;

public class RangeScrollModelTest {

    /** A price axis whose data spans 100 to 200; it counts its refreshes. */
    private static class PriceAxis implements AxisHolder, AxisView, RangeInfo {
        /**
         * Incremented by refresh so tests can count how often the model called it.
         */
        int refreshes;

        public AxisView getAxisView() { return this; }
        public RangeInfo getRangeInfo() { return this; }
        public Range getFullRange() { return new Range(100, 200); }
        public void refresh() { refreshes++; }
        public double getRangeLowerBound(boolean includeInterval) { return 100; }
        public double getRangeUpperBound(boolean includeInterval) { return 200; }
        public Range getRangeBounds(boolean includeInterval) { return getFullRange(); }
    }

    /**
     * Only the user-range flag differs between tests; with it on, the tests call datasetChanged
     * before zooming or setting a range.
     */
    private static ChartWindowConfig config(boolean userRange) {
        ChartWindowConfig config = new ChartWindowConfig();
        config.setUserRangeEnabled(userRange);
        return config;
    }

    @Test
    public void zoomingInPadsTheDataRangeAndZoomingBackRestoresIt() {
        PriceAxis axis = new PriceAxis();
        RangeScrollModel model = new RangeScrollModel(config(false), axis);
        // Each zoomIn here widens the shown range 1.25 times about the centre 150, so two give a
        // width of 156.25 and bounds 71.875 to 228.125.
        model.zoomIn();
        model.zoomIn();
        // 1.25 squared: the shown range is 1.5625 times the data about its centre
        assertEquals(new Range(71.875, 228.125), model.getRangeBounds(true));
        model.zoomOut();
        model.zoomOut();
        // Two zoomOut calls undo the two zoomIn calls exactly, bringing the range back to the data
        // and the level back to 0.
        assertEquals(new Range(100, 200), model.getRangeBounds(true));
        assertEquals(0, model.getZoomLevel());
        // Each of the four zoom steps refreshed the axis once.
        assertEquals(4, axis.refreshes);
    }

    @Test
    public void zoomingOutBelowTheDataGivesAViewThatScrollsWithinIt() {
        PriceAxis axis = new PriceAxis();
        RangeScrollModel model = new RangeScrollModel(config(true), axis);
        model.datasetChanged(null);
        model.zoomOut();
        // With the user range enabled, one zoomOut narrows the width from 100 to 100 / 1.25 = 80,
        // centred at 150, giving 110 to 190.
        assertEquals(new Range(110, 190), model.getRangeBounds(true));
        // The value passed becomes the view's upper bound, here 195, keeping the width at 80; a
        // value of 250 is held at the data's upper bound of 200.
        model.setScrollFraction(195);
        assertEquals(new Range(115, 195), model.getRangeBounds(true));
        model.setScrollFraction(250);
        assertEquals(new Range(120, 200), model.getRangeBounds(true));
    }

    @Test
    public void aUserRangeIsShownAndZoomsByItself() {
        PriceAxis axis = new PriceAxis();
        RangeScrollModel model = new RangeScrollModel(config(true), axis);
        model.datasetChanged(null);
        model.setUserRange(new Range(120, 140));
        assertEquals(new Range(120, 140), model.getRangeBounds(true));
        model.zoomIn();
        // The user range 120 to 140 has width 20 about 130; zoomIn widens it to 25, giving 117.5
        // to 142.5, stored back as the user range while the zoom level stays 0.
        assertEquals(new Range(117.5, 142.5), model.getRangeBounds(true));
        assertEquals(new Range(117.5, 142.5), model.getUserRange());
        assertEquals(0, model.getZoomLevel());
    }

    @Test
    public void aMirroredListRemovesTheKeyOfTheElementRemoved() {
        // An element's key is its first letter, and the mirrored list holds these keys in the same
        // positions.
        MirroredList list = new MirroredList(new KeyExtractor() {
            public Object extractKey(Object element) { return ((String) element).substring(0, 1); }
        });
        list.add("a1");
        list.add("b1");
        list.add("a2");
        // Removing an element not in the list returns false even though its key "b" is present,
        // and the key list is left as it was.
        assertFalse(list.remove("b2"));
        list.remove("a2");
        // Removing a2 drops the key at its position, leaving the key of a1.
        assertEquals(Arrays.asList("a1", "b1"), list);
        assertEquals(Arrays.asList("a", "b"), list.getMirroredList());
    }

    @Test
    public void aMirroredListRefusesToSortOrChangeElementsInBulk() {
        MirroredList list = new MirroredList(new KeyExtractor() {
            public Object extractKey(Object element) { return ((String) element).substring(0, 1); }
        });
        list.add("b1");
        list.add("a1");
        try {
            // Sorting, removeIf and replaceAll each throw UnsupportedOperationException.
            Collections.sort(list);
            fail("sort");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            list.removeIf(element -> ((String) element).startsWith("a"));
            fail("removeIf");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            list.replaceAll(element -> "c" + element);
            fail("replaceAll");
        } catch (UnsupportedOperationException expected) {
        }
        // After the three refused calls, the elements and their keys keep their original order.
        assertEquals(Arrays.asList("b1", "a1"), list);
        assertEquals(Arrays.asList("b", "a"), list.getMirroredList());
    }
}
