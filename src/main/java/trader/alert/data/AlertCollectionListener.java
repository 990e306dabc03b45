package trader.alert.data;

public interface AlertCollectionListener {
}
