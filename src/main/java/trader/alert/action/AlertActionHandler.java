package trader.alert.action;

public class AlertActionHandler {
}
