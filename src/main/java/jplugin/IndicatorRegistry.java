package jplugin;

public class IndicatorRegistry {
}
