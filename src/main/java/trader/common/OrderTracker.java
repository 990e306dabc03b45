package trader.common;

public class OrderTracker {
}
