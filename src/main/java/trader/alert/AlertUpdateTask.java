package trader.alert;

public class AlertUpdateTask {
}
