package trader.olympiad;

/**
 * How an order is routed: straight to the exchange it names, or by smart routing.
 */
public enum RouteType {
    DIRECT,
    SMART
}
