package jalrotor.portfolio;

/**
 * The portfolio views of the account window: the standard one, the FX one (currency positions)
 * and the secondary one (positions flagged secondary). Each opens in a window of its own name and
 * keeps its columns under its own key.
 */
public enum PortfolioType implements PortfolioKey {
    STANDARD("Portfolio", "portfolio"),
    FX("FX Portfolio", "fxPortfolio"),
    SECONDARY("Secondary Portfolio", "secondaryPortfolio");

    private final String windowType;
    private final String columnKey;

    private PortfolioType(String windowType, String columnKey) {
        this.windowType = windowType;
        this.columnKey = columnKey;
    }

    /** The name of the window this view opens in. */
    public String getWindowType() {
        return windowType;
    }

    public String getColumnKey() {
        return columnKey;
    }
}
