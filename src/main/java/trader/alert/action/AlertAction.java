package trader.alert.action;

public class AlertAction {
}
