package chart.data.histogram;

import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.charting.rendering.RenderSettings;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.data.xy.XYDataset;

/**
 * The plot of a price volume histogram: volume bars by price, beside the price chart whose price
 * axis it shares.
 */
public class PriceVolumeHistogramPlot extends HmdsPlot {

    public PriceVolumeHistogramPlot(XYDataset dataset, ValueAxis priceAxis, ValueAxis volumeAxis,
                                    RenderSettings renderer, boolean seriesNamesVisible, String label) {
        super(dataset, priceAxis, volumeAxis, renderer, seriesNamesVisible, label);
    }
}
