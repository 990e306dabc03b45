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

    public int getLength() {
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
}
