/*
 * Declares the single test a selection item must pass, and holds one shared instance per known
 * test. The constants are implicitly public static final and are created once, when the interface
 * is initialised. The implementation classes shown here are package-private, so code outside this
 * package reaches them only through these constants.
 */
package pelbetec.selection;

public interface SelectionPredicate {
    SelectionPredicate ALWAYS = new AlwaysTruePredicate();
    SelectionPredicate DEFAULT_MATCH = new ExcludeSelectionFilter();
    SelectionPredicate QUOTE_MATCH = new QuotePredicate();
    SelectionPredicate PENDING_MATCH = new PendingPredicate();
    SelectionPredicate QUOTE_LIST_MATCH = new QuoteListPredicate();
    SelectionPredicate ROW_MATCH = new RowPredicate();
    SelectionPredicate SLOT_MATCH = new SlotPredicate();
    SelectionPredicate TABLE_MATCH = new TablePredicate();
    SelectionPredicate CHART_MATCH = new ChartPredicate();
    SelectionPredicate ORDER_MATCH = new OrderPredicate();
    SelectionPredicate REBALANCE_MATCH = new RebalancePredicate();
    SelectionPredicate SPREAD_MATCH = new SpreadPredicate();
    SelectionPredicate OPTION_MATCH = new OptionPredicate();
    SelectionPredicate TRADER_MATCH = new TraderPredicate();
    SelectionPredicate BOOK_MATCH = new BookPredicate();
    SelectionPredicate CELL_MATCH = new CellPredicate();
    SelectionPredicate FX_MATCH = new FxPredicate();
    SelectionPredicate BLOTTER_MATCH = new BlotterPredicate();
    SelectionPredicate CROSS_MATCH = new CrossPredicate();
    SelectionPredicate BASKET_MATCH = new CrossTypeFilter();
    SelectionPredicate FUNDAMENTALS_MATCH = new OrderFilter();
    SelectionPredicate PORTFOLIO_MATCH = new AccessFilter();
    SelectionPredicate TICKET_MATCH = new TradableFilter();
    SelectionPredicate ALGO_MATCH = new TorleRelFilter();
    SelectionPredicate GREEK_MATCH = new MarketFilter();
    /**
     * The SLB tests shown here differ in what they demand: NOT_PAGE_MATCH wants a non-pending
     * item, NON_EMPTY_MATCH a negative quantity, PORTFOLIO_ORDER_MATCH a non-zero one and
     * SIZED_MATCH an openable item with a positive quantity.
     */
    SelectionPredicate NOT_PAGE_MATCH = new NotPageOrderPredicate();
    SelectionPredicate PAGE_ORDER_MATCH = new PageOrderPredicate();
    SelectionPredicate POSITIONED_MATCH = new PositionedOrderPredicate();
    SelectionPredicate STATE_MATCH = new SelectionStatePredicate();
    SelectionPredicate SIZED_MATCH = new SizedOrderPredicate();
    SelectionPredicate NON_EMPTY_MATCH = new NonEmptyTradePredicate();
    SelectionPredicate PORTFOLIO_ORDER_MATCH = new PortfolioOrderSizePredicate();

    /**
     * The implementations shown check a tradable or openable flag first and return false at the
     * first condition that fails.
     */
    boolean matches(SelectionItem selection);
}
