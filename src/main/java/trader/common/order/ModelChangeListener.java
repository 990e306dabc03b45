package trader.common.order;

public class ModelChangeListener {
}
