package trader.alert.data;

public class AlertRecord {
}
