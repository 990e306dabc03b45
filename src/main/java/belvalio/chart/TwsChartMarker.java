package belvalio.chart;

public class TwsChartMarker {
}
