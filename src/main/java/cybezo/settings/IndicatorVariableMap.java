package cybezo.settings;

public class IndicatorVariableMap {
}
