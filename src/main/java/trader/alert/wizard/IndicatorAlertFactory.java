package trader.alert.wizard;

public class IndicatorAlertFactory {
}
