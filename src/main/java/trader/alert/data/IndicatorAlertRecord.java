package trader.alert.data;

public class IndicatorAlertRecord {
}
