package belvalio.chart;

public class TwsRemovedDataMap {
}
