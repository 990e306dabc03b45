package trader.alert;

public class AlertFinder {
}
