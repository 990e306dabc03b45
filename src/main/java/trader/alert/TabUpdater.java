package trader.alert;

public class TabUpdater {
}
