package solleza.freechartbridge;

import solleza.indicator.IndicatorSpec;

/**
 * An indicator as the chart draws it: its outputs, and the axis of its own pane.
 */
public interface IndicatorBridge extends IndicatorSpec {

    String getYAxisName();

    double getYAxisIncrement();

    boolean isSeparatePanel();
}
