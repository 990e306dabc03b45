package trader.common.order;

public class LayoutObserver {
}
