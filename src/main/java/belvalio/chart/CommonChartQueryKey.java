package belvalio.chart;

public class CommonChartQueryKey {
}
