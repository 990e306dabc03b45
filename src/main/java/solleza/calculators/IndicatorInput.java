package solleza.calculators;

import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

/**
 * The output of one indicator as the input of another: it reads the first output series, and
 * knows the series the inner indicator reads and its algorithm.
 */
public class IndicatorInput implements IInputSeries {
    private final IOutputSeries[] outputs;
    private final IInputSeries[] inputs;
    private final IIndicatorAlgorithm algorithm;
    /** How many values of the inner indicator's input were calculated. */
    private int calculated;

    public IndicatorInput(IOutputSeries[] outputs, IInputSeries[] inputs, IIndicatorAlgorithm algorithm) {
        this.outputs = outputs;
        this.inputs = inputs;
        this.algorithm = algorithm;
    }

    public IOutputSeries getOutput() {
        return outputs[0];
    }

    /**
     * The first series the inner indicator reads.
     */
    public IInputSeries getSource() {
        return inputs.length == 0 ? null : inputs[0];
    }

    public IIndicatorAlgorithm getAlgorithm() {
        return algorithm;
    }

    public String getGraphName() {
        return getOutput().getName();
    }

    /**
     * The inner indicator is brought up to date with its input first: the values of the input
     * bars that came since it was last read are calculated.
     */
    public int getLength() {
        int length = algorithm == null ? 0 : algorithm.getInputSeriesLength();
        for (; calculated < length; calculated++) {
            algorithm.calculateValue(calculated);
        }
        return getOutput().getLength();
    }

    public double getValue(int index) {
        return getOutput().getValue(index);
    }

    public double getHigh(int index) {
        return getOutput().getHigh(index);
    }

    public double getLow(int index) {
        return getOutput().getLow(index);
    }

    public double getClose(int index) {
        return getOutput().getClose(index);
    }

    public double getVolume(int index) {
        return getOutput().getVolume(index);
    }

    public long getTime(int index) {
        return getOutput().getTime(index);
    }
}
