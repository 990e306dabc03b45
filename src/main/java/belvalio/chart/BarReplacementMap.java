package belvalio.chart;

public class BarReplacementMap {
}
