/*
 * Checks that sorting graph keys with a comparator built over a graph map puts known keys in the
 * map's order and unknown keys after them. The unknown keys end up as A before B, even though B
 * came first in the input.
 */
package belvalio.chart;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GraphKeyComparatorTest {

    @Test
    public void keysFollowTheChartsGraphOrderAndUnknownKeysComeLast() {
        GraphKey primary = new GraphKey("IBM_PRIMARY", "IBM");
        GraphKey volume = new GraphKey("IBM_VOLUME", "IBM");
        GraphKey average = new GraphKey("EMA_0", "EMA");
        TwsGraphSettingsMap graphs = new TwsGraphSettingsMap();
        graphs.put(primary, new TwsGraphSettings(true));
        graphs.put(volume, new TwsGraphSettings());
        graphs.put(average, new TwsGraphSettings());
        GraphKey unknownB = new GraphKey("B", "B");
        GraphKey unknownA = new GraphKey("A", "A");

        // The input order is shuffled so the result cannot simply keep it: unknown keys lead, and
        // the known keys are out of map order.
        List keys = new ArrayList(Arrays.asList(unknownB, average, unknownA, primary, volume));
        Collections.sort(keys, new GraphKeyComparator(graphs));

        assertEquals(Arrays.asList(primary, volume, average, unknownA, unknownB), keys);
    }
}
