/*
 * Tests chart overlays and their containers. Axis markers are found by region and moved along
 * their direction, and a line annotation has anchor and hit tests. The graph map reports its
 * changes to observers and hands back what it replaced, and the chart picks its primary graph.
 * Each test builds its own objects.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.junit.Test;

public class ChartMarkersTest {

    @Test
    public void markersInBoundsAreFoundByTheirOwnAxis() {
        TwsListOfMarkers markers = new TwsListOfMarkers();
        TwsAxisMarker price = new TwsAxisMarker("main", 50.0, TwsMarkerDirection.HORIZONTAL);
        TwsAxisMarker time = new TwsAxisMarker("main", 1000.0, TwsMarkerDirection.VERTICAL);
        TwsAxisMarker farPrice = new TwsAxisMarker("main", 80.0, TwsMarkerDirection.HORIZONTAL);
        markers.add(price);
        markers.add(time);
        markers.add(farPrice);

        // domain 990..1010 across, range 45..55 down
        List found = markers.markersIn(new Rectangle2D.Double(990, 45, 20, 10));

        // Each marker is tested only on its own axis. The time marker at 1000 is inside 990 to
        // 1010 and the price marker at 50 is inside 45 to 55, but the price marker at 80 is
        // outside, so two are found.
        assertEquals(2, found.size());
        assertTrue(found.contains(price));
        assertTrue(found.contains(time));
    }

    @Test
    public void axisMarkerMovesAndMeasuresAlongItsDirection() {
        TwsAxisMarker price = new TwsAxisMarker(null, 0.0, TwsMarkerDirection.HORIZONTAL);
        // A horizontal marker takes the y of setPosition as its value and measures distance on y
        // only: from 42 to 45 is 3, whatever the x.
        price.setPosition(1000.0, 42.0);
        assertEquals(42.0, price.getValue(), 0.0);
        assertEquals(3.0, price.distanceTo(5000.0, 45.0), 0.0);

        // The clone is still vertical, so it takes x 1000 as its value and counts as a time
        // marker.
        TwsAxisMarker time = (TwsAxisMarker) new TwsAxisMarker(null, 0.0, TwsMarkerDirection.VERTICAL).clone();
        time.setPosition(1000.0, 42.0);
        assertEquals(1000.0, time.getValue(), 0.0);
        assertTrue(time.isTimeMarker());
        assertFalse(time.isPriceMarker());
    }

    @Test
    public void annotationIsEditedFromItsFarEnd() {
        TwsChartAnnotation line = new TwsChartAnnotation("main", 0, 0, 10, 10, false);

        // The anchor returned is the end away from the given point. (1,1) is nearer (0,0), so
        // (10,10) comes back, while (9,8) is nearer (10,10), which gives (0,0).
        assertEquals(new Point2D.Double(10, 10), line.getAnchorFor(new Point2D.Double(1, 1)));
        assertEquals(new Point2D.Double(0, 0), line.getAnchorFor(new Point2D.Double(9, 8)));
        // anchorPoint returns the end that lies inside the rectangle. The box from (-1,-1) to
        // (1,1) holds (0,0), while the box from (4,0) to (6,2) holds neither end, which gives
        // null.
        assertEquals(new Point2D.Double(0, 0), line.anchorPoint(new Rectangle2D.Double(-1, -1, 2, 2)));
        assertNull(line.anchorPoint(new Rectangle2D.Double(4, 0, 2, 2)));
        // The segment from (0,0) to (10,10) crosses the 1-by-1 box at (5,5). It misses the box at
        // (5,0), where y runs only from 0 to 1 while the line there is at 5 to 6.
        assertTrue(line.intersects(5, 5, 1, 1));
        assertFalse(line.intersects(5, 0, 1, 1));
    }

    @Test
    public void graphMapTellsObserversAndHandsBackTheGraphItReplaced() {
        TwsGraphSettingsMap graphs = new TwsGraphSettingsMap();
        final Object[] seen = new Object[1];
        // The observer keeps the last argument it was passed, so the test can see which graph each
        // change announced.
        graphs.addObserver((o, arg) -> seen[0] = arg);
        GraphKey key = new GraphKey("IBM_1", "IBM");
        TwsGraphSettings first = new TwsGraphSettings();
        TwsGraphSettings second = new TwsGraphSettings();

        // putGraph returns the graph it replaced, which is null on first insert, sets the graph's
        // id to its key and announces the new graph. removeGraph returns the removed graph and
        // announces it.
        assertNull(graphs.putGraph(key, first));
        assertSame(first, seen[0]);
        assertSame(key, first.getId());
        assertSame(first, graphs.putGraph(key, second));
        assertSame(second, graphs.removeGraph(key));
        assertSame(second, seen[0]);
        assertTrue(graphs.isEmpty());
    }

    @Test
    public void primaryGraphIsTheFirstAdded() {
        TwsChartSettings chart = new TwsChartSettings();
        TwsGraphSettings primary = new TwsGraphSettings();
        // Insertion order decides the primary graph: A was added first, so A is primary even
        // though B follows.
        chart.getGraphs().addGraph(new GraphKey("A", "A"), primary);
        chart.getGraphs().addGraph(new GraphKey("B", "B"), new TwsGraphSettings());

        assertSame(primary, chart.getPrimaryGraph());
        assertSame(primary, chart.getGraph(new GraphKey("A", "A")));
        assertFalse(chart.isEmpty());
    }
}
