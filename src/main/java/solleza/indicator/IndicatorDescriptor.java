package solleza.indicator;

public class IndicatorDescriptor {
}
