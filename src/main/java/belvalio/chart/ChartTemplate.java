package belvalio.chart;

public class ChartTemplate {
}
