package belvalio.chart;

public class BarReplacementData {
}
