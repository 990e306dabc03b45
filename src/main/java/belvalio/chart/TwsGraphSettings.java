package belvalio.chart;

public class TwsGraphSettings {
}
