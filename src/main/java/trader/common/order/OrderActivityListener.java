package trader.common.order;

public class OrderActivityListener {
}
