package trader.alert.action;

public class AlertHotkeyHandler {
}
