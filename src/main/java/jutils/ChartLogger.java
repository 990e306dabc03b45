package jutils;

/** The chart debug log of ChartLogWriter under the name that the chart code here uses. */
public class ChartLogger extends ChartLogWriter {
}
