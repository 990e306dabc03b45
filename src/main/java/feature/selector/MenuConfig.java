package feature.selector;

import trader.common.tag.MenuTag;

/**
 * The feature groups of the selector menus: every menu item that the selector menu builder adds
 * belongs to one of them, and each group carries the menu tag of its own entry.
 */
public enum MenuConfig implements MenuActionHandler {
    ABOUT("About"),
    ACCOUNT("Account"),
    ALERTS("Alerts"),
    AUCTION_HANDLER("Auction_handler"),
    BOOKMARK("Bookmark"),
    CALENDAR("Calendar"),
    CHART("Chart"),
    CONTEXT("Context"),
    DEPTH("Depth"),
    DRAWING("Drawing"),
    EXECUTION("Execution"),
    EXPORT("Export"),
    FAVORITES("Favorites"),
    FILTER("Filter"),
    GENERAL("General"),
    GRID("Grid"),
    HELP("Help"),
    HISTORY("History"),
    HOST_ITEM("Host_item"),
    IMPORT("Import"),
    INDICATOR("Indicator"),
    INDICATOR_ITEM("Indicator_item"),
    LAYOUT("Layout"),
    LINKING("Linking"),
    MARKET_DATA("Market_data"),
    MONITOR("Monitor"),
    NEWS("News"),
    ORDERS("Orders"),
    ORDER_ENTRY("Order_entry"),
    OVERLAY("Overlay"),
    PAGE("Page"),
    POSITION("Position"),
    POSITIONS("Positions"),
    PRICE("Price"),
    QUICK_ENTRY("Quick_entry"),
    QUICK_STOCK_ENTRY_EXCHANGES("Quick_stock_entry_exchanges"),
    QUOTES("Quotes"),
    REPORT("Report"),
    SCANNER("Scanner"),
    SECURITY("Security"),
    STATISTICS("Statistics"),
    STUDY("Study"),
    SUMMARY("Summary"),
    TICKER("Ticker"),
    TOOLS("Tools"),
    TRADING("Trading"),
    VIEW("View"),
    VIEW_MODE("View_mode"),
    VIEW_OPTIONS("View_options"),
    VIEW_RESET("View_reset"),
    WATCHLIST("Watchlist"),
    WHAT_IF_ORDER("What_if_order"),
    WHAT_IF_PORTFOLIO("What_if_portfolio"),
    WINDOW("Window"),
    ZOOM("Zoom");

    /**
     * When set, the selector menu builder adds no items and records no visited menus; it only
     * finishes each menu.
     */
    public static boolean skip;

    private final String tagKey;

    MenuConfig(String tagKey) {
        this.tagKey = tagKey;
    }

    public String getName() {
        return name();
    }

    /** The menu tag of the group's own entry. */
    public MenuTag getTag() {
        return new MenuTag(tagKey);
    }
}
