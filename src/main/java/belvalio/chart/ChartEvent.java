package belvalio.chart;

import java.util.EventObject;

/**
 * Tells a chart window's listeners of a change to the chart, such as a restored template. The source is the object that sent it.
 */
public class ChartEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public ChartEvent(Object source) {
        super(source);
    }
}
