package belvalio.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class FibonacciLineTest {

    @Test
    public void aLineStandsAtItsLevelOfTheMoveAndFollowsIt() {
        // A move from 100 to 200: level 0 stands at the end, 61.8 retraces 61.8 of the 100.
        FibonacciLine line = new FibonacciLine(100.0, 200.0, 61.8);
        assertEquals(138.2, line.getPrice(), 1e-9);
        assertEquals(200.0, new FibonacciLine(100.0, 200.0, 0.0).getPrice(), 1e-9);
        assertEquals(100.0, new FibonacciLine(100.0, 200.0, 100.0).getPrice(), 1e-9);

        line.setEndPrice(300.0);
        assertEquals(300.0 - 200.0 * 0.618, line.getPrice(), 1e-9);

        // A line moved by hand takes the level of its new price.
        line.setValue(250.0);
        line.recalculate();
        assertArrayEquals(new double[] { 100.0, 300.0, 25.0 }, line.getLevels(), 1e-9);

        FibonacciLine copy = new FibonacciLine();
        copy.setLevels(line.getLevels());
        assertEquals(250.0, copy.getPrice(), 1e-9);

        copy.setColor(Color.red);
        assertEquals(Color.red, copy.getColor().getColor());
    }
}
