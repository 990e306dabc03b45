package jplugin.indicator;

public class IndicatorRegistry {
}
