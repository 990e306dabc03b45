package trader.alert.detail;

public class AlertException {
}
