package trader.common.order;

public class OrderList {
}
