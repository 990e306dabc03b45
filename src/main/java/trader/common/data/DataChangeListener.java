package trader.common.data;

public class DataChangeListener {
}
