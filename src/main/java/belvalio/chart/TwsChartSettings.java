package belvalio.chart;

public class TwsChartSettings {
}
