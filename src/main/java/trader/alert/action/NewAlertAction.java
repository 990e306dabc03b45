package trader.alert.action;

public class NewAlertAction {
}
