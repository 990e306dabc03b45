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
    /**
     * Algorithms by input series name, then by output series name; two indicators of the same
     * name on the same input (a chart's average and the one inside its MACD) are both kept.
     */
    private final Map byInput = new LinkedHashMap();

    public synchronized void register(String inputName, String outputName, IIndicatorAlgorithm algorithm) {
        Map outputs = (Map) byInput.get(inputName);
        if (outputs == null) {
            outputs = new LinkedHashMap();
            byInput.put(inputName, outputs);
        }
        List algorithms = (List) outputs.get(outputName);
        if (algorithms == null) {
            algorithms = new ArrayList();
            outputs.put(outputName, algorithms);
        }
        if (!algorithms.contains(algorithm)) {
            algorithms.add(algorithm);
        }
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
            return (IIndicatorAlgorithm) ((List) outputs.get(graphName)).get(0);
        }
        for (Iterator it = byInput.values().iterator(); it.hasNext();) {
            List algorithms = (List) ((Map) it.next()).get(graphName);
            if (algorithms != null) {
                return (IIndicatorAlgorithm) algorithms.get(0);
            }
        }
        return null;
    }

    public synchronized void clear() {
        byInput.clear();
    }

    private synchronized List algorithmsFor(String inputName) {
        List all = new ArrayList();
        Map outputs = (Map) byInput.get(inputName);
        for (Iterator it = outputs == null ? null : outputs.values().iterator(); it != null && it.hasNext();) {
            all.addAll((List) it.next());
        }
        return all;
    }

    private synchronized List allAlgorithms() {
        List all = new ArrayList();
        for (Iterator it = byInput.keySet().iterator(); it.hasNext();) {
            all.addAll(algorithmsFor((String) it.next()));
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
