package belvalio.chart;

public class TwsAxisMarker {
}
