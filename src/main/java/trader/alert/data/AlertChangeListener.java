package trader.alert.data;

public interface AlertChangeListener {
}
