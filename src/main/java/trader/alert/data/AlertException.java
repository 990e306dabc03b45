package trader.alert.data;

public class AlertException {
}
