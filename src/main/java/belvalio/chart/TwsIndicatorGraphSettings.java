package belvalio.chart;

public class TwsIndicatorGraphSettings {
}
