package belvalio.chart;

public class TwsIndicatorVariableMap {
}
