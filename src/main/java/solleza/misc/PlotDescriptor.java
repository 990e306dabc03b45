package solleza.misc;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import solleza.indicator.IndicatorDescriptor;

/**
 * Describes an indicator that is drawn in a plot of its own below the price plot.
 */
public class PlotDescriptor extends IndicatorDescriptor {

    public PlotDescriptor(String uiClassName, String algorithmClassName, String shortName, String longName,
            String yAxisName, AxisRange yAxisRange, double yAxisIncrement, boolean fixedOutputNames,
            int preQueryLength, InputDescriptor[] inputs, OutputDescriptor[] outputs, String featureTagKey) {
        super(uiClassName, algorithmClassName, shortName, longName, yAxisName, yAxisRange, yAxisIncrement, true,
                fixedOutputNames, preQueryLength, inputs, outputs, featureTagKey);
    }
}
