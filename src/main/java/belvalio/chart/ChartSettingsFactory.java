package belvalio.chart;

public class ChartSettingsFactory {
}
