package trader.alert.wizard;

public class IndicatorConditionFactory {
}
