package jalrorio;

/**
 * The settings of a futures EFP tab: those of its view, the route its futures leg goes by (the
 * view's exchange) and the order settings the tab's choices set.
 */
public class ComboApp extends StrategyContext {

    private final OrderOptions.Params settings = new OrderOptions.Params();

    public ComboApp(ComboView view) {
        super(view);
    }

    public String getRoute() {
        return getExchange();
    }

    /** The order settings the tab's choices set; each combination placed takes them over. */
    public OrderOptions.Params getSettings() {
        return settings;
    }
}
