package belvalio;

/**
 * How a page shows orders: all of them, or with active orders moved to the pending page.
 */
public enum ShowOrderType {
    SHOW_ALL_ORDERS,
    MOVE_ACTIVE_TO_PENDING_PAGE
}
