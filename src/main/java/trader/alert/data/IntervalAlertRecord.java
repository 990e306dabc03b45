package trader.alert.data;

public class IntervalAlertRecord {
}
