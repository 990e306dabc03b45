package belvalio.chart;

public class ChartSetting {
}
