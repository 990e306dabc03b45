package trader.common.order;

public class OrderHandlerBase {
}
