package trader.common.order;

public class DcMenuListener {
}
