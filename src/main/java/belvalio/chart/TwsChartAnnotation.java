package belvalio.chart;

public class TwsChartAnnotation {
}
