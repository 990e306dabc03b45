package solleza.indicator;

public class IndicatorInfo {
}
