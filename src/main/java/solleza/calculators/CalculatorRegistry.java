package solleza.calculators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.support.indicator.IAlgorithmReplyInt;
import com.ib.support.indicator.IIndicatorAlgorithm;

/**
 * The indicator algorithms of a chart by the series they read. Calculating a series runs every
 * algorithm that reads it over all input values.
 */
public class CalculatorRegistry {
    /** Algorithms by input series name, then by output series name. */
    private final Map byInput = new LinkedHashMap();

    public synchronized void register(String inputName, String outputName, IIndicatorAlgorithm algorithm) {
        Map outputs = (Map) byInput.get(inputName);
        if (outputs == null) {
            outputs = new LinkedHashMap();
            byInput.put(inputName, outputs);
        }
        outputs.put(outputName, algorithm);
    }

    public synchronized void unregister(String inputName, String outputName) {
        Map outputs = (Map) byInput.get(inputName);
        if (outputs != null) {
            outputs.remove(outputName);
            if (outputs.isEmpty()) {
                byInput.remove(inputName);
            }
        }
    }

    /**
     * The algorithm that writes the named graph from the named input, or, when that input has
     * none, from any input; null when no algorithm writes the graph.
     */
    public synchronized IIndicatorAlgorithm createRequest(String graphName, String inputName) {
        Map outputs = (Map) byInput.get(inputName);
        if (outputs != null && outputs.get(graphName) != null) {
            return (IIndicatorAlgorithm) outputs.get(graphName);
        }
        for (Iterator it = byInput.values().iterator(); it.hasNext();) {
            IIndicatorAlgorithm algorithm = (IIndicatorAlgorithm) ((Map) it.next()).get(graphName);
            if (algorithm != null) {
                return algorithm;
            }
        }
        return null;
    }

    public synchronized void clear() {
        byInput.clear();
    }

    private synchronized List algorithmsFor(String inputName) {
        Map outputs = (Map) byInput.get(inputName);
        return outputs == null ? new ArrayList() : new ArrayList(outputs.values());
    }

    private synchronized List allAlgorithms() {
        List all = new ArrayList();
        for (Iterator it = byInput.values().iterator(); it.hasNext();) {
            all.addAll(((Map) it.next()).values());
        }
        return all;
    }

    /**
     * Runs the algorithms reading the series over all their input values and replies with the
     * result of the last value calculated, -1 when no algorithm reads the series.
     */
    public void calculate(String seriesName, IAlgorithmReplyInt client) {
        int result = -1;
        for (Iterator it = algorithmsFor(seriesName).iterator(); it.hasNext();) {
            IIndicatorAlgorithm algorithm = (IIndicatorAlgorithm) it.next();
            int length = algorithm.getInputSeriesLength();
            for (int i = 0; i < length; i++) {
                result = algorithm.calculateValue(i);
            }
        }
        client.processAlgorithmReply(result);
    }

    /**
     * A live bar came in: every algorithm calculates its last value again.
     */
    public void onRealtimeBar(int id, int barSize, long duration, double lastRate, int count) {
        for (Iterator it = allAlgorithms().iterator(); it.hasNext();) {
            IIndicatorAlgorithm algorithm = (IIndicatorAlgorithm) it.next();
            int length = algorithm.getInputSeriesLength();
            if (length > 0) {
                algorithm.calculateValue(length - 1);
            }
        }
    }
}
