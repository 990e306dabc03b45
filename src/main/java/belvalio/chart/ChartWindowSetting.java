package belvalio.chart;

public class ChartWindowSetting {
}
