/*
 * Checks that indicator settings naming the momentum indicator class resolve to a descriptor for a
 * study drawn as its own plot. It also checks that the descriptor's facade builds the matching
 * algorithm, and that this algorithm writes momentum values into the output series it is given.
 */
package jplugin.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ib.indicators.ArraySeries;
import com.ib.indicators.momentum.MomentumAlgorithm;
import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

import belvalio.chart.TwsIndicatorSettings;

import solleza.indicator.IndicatorDescriptor;
import solleza.misc.PlotDescriptor;

public class IndicatorRegistryTest {

    @Test
    public void aChartStudyFindsTheBuiltInIndicatorByItsClassAndRunsItsAlgorithm() {
        TwsIndicatorSettings settings = new TwsIndicatorSettings();
        settings.className("com.ib.indicators.momentum.MomentumIndicator");
        settings.put("avgLength", 2);

        IndicatorDescriptor descriptor = settings.getDescriptor();
        // Drawn in a panel of its own, so the chart adds it as a separate plot.
        assertTrue(descriptor instanceof PlotDescriptor);
        assertEquals("Mntm", descriptor.shortName());

        ArraySeries out = ArraySeries.output();
        // One output series is passed, and the three closes form the only input, so the result is
        // read back from out after calculating.
        IIndicatorAlgorithm algorithm = descriptor.getFacade().createAlgorithm(1, settings,
                new IOutputSeries[] {out}, new IInputSeries[] {ArraySeries.closes(100, 102, 105)}, 0, null);
        assertTrue(algorithm instanceof MomentumAlgorithm);
        // Bar 2 holds close 105 and, with avgLength 2, the close two bars back is 100, so the
        // expected momentum is 105 - 100 = 5.
        algorithm.calculateValue(2);
        assertEquals(5, out.getValue(2), 1e-9);
    }
}
