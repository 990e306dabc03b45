package solleza.indicator;

public class IndicatorSpec {
}
