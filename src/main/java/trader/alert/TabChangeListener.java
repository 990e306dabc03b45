package trader.alert;

public class TabChangeListener {
}
