package solleza.calculators;

import java.util.HashMap;
import java.util.Map;

/**
 * The values calculated for a chart's series, by series name, until the chart's data is
 * released.
 */
public class Calculator {
    private final Map values = new HashMap();

    public synchronized void put(String name, double value) {
        values.put(name, Double.valueOf(value));
    }

    /**
     * The value calculated for the name; Double.MAX_VALUE when there is none.
     */
    public synchronized double get(String name) {
        Double value = (Double) values.get(name);
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    public synchronized void reset() {
        values.clear();
    }
}
