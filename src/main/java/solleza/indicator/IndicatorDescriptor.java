package solleza.indicator;

import com.ib.support.indicator.AxisRange;
import com.ib.support.indicator.IIndicatorDescriptor;
import com.ib.support.indicator.IIndicatorUI;
import com.ib.support.indicator.InputDescriptor;
import com.ib.support.indicator.OutputDescriptor;

import jutils.AdjustmentSettings;

/**
 * Describes one installed indicator: its names, the classes of its UI and algorithm, its value
 * axis, and how many bars before the chart's range it needs. createIndicator makes a new UI of
 * the indicator from its class name.
 */
public class IndicatorDescriptor implements IIndicatorDescriptor {
    /**
     * Control flag of the indicator classes; it stays 0, which selects their normal path.
     */
    public static int flag;

    private final String uiClassName;
    private final String algorithmClassName;
    private final String shortName;
    private final String longName;
    private final String yAxisName;
    private final AxisRange yAxisRange;
    private final double yAxisIncrement;
    private final boolean separate;
    private final boolean fixedOutputNames;
    private final int preQueryLength;
    private final InputDescriptor[] inputs;
    private final OutputDescriptor[] outputs;
    private final String featureTagKey;

    public IndicatorDescriptor(String uiClassName, String algorithmClassName, String shortName, String longName,
            String yAxisName, AxisRange yAxisRange, double yAxisIncrement, boolean separate,
            boolean fixedOutputNames, int preQueryLength, InputDescriptor[] inputs, OutputDescriptor[] outputs,
            String featureTagKey) {
        this.uiClassName = uiClassName;
        this.algorithmClassName = algorithmClassName;
        this.shortName = shortName;
        this.longName = longName;
        this.yAxisName = yAxisName;
        this.yAxisRange = yAxisRange;
        this.yAxisIncrement = yAxisIncrement;
        this.separate = separate;
        this.fixedOutputNames = fixedOutputNames;
        this.preQueryLength = preQueryLength;
        this.inputs = inputs;
        this.outputs = outputs;
        this.featureTagKey = featureTagKey;
    }

    public String getIndicatorUIClassName() {
        return uiClassName;
    }

    public String getIndicatorAlgorithmClassName() {
        return algorithmClassName;
    }

    public String shortName() {
        return shortName;
    }

    public String longName() {
        return longName;
    }

    public String getYAxisName() {
        return yAxisName;
    }

    public AxisRange getYAxisRange() {
        return yAxisRange;
    }

    public double getYAxisIncrement() {
        return yAxisIncrement;
    }

    /**
     * True when the indicator is drawn in a pane of its own.
     */
    public boolean isSeparate() {
        return separate;
    }

    public boolean isSeparatePanel() {
        return separate;
    }

    public InputDescriptor[] getInputDescriptors() {
        return inputs;
    }

    public OutputDescriptor[] getOutputDescriptors() {
        return outputs;
    }

    /**
     * Key of the feature that makes the indicator available.
     */
    public String getFeatureTagKey() {
        return featureTagKey;
    }

    /**
     * True when the outputs keep the names the UI gives them.
     */
    public boolean hasFixedOutputNames() {
        return fixedOutputNames;
    }

    public int getPreQueryLength() {
        return preQueryLength;
    }

    /**
     * A new UI of the indicator, or null when its class cannot be made.
     */
    public IIndicatorUI createIndicator() {
        try {
            return (IIndicatorUI) Class.forName(uiClassName).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            AdjustmentSettings.logError("can't create indicator " + uiClassName + ": " + e);
            return null;
        }
    }

    /**
     * A facade over a new UI of the indicator.
     */
    public IndicatorFacade getFacade() {
        return new IndicatorFacade(createIndicator(), this);
    }

    @Override
    public String toString() {
        return longName;
    }
}
