package trader.alert.data;

public interface AlertRemovalCallback {
}
