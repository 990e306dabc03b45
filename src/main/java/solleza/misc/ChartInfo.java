package solleza.misc;

/**
 * What a chart shows, for its title and for the data it passes on: the title and the symbol
 * of its primary graph.
 */
public class ChartInfo {
    private final String title;
    private final String symbol;

    public ChartInfo(String title, String symbol) {
        this.title = title;
        this.symbol = symbol;
    }

    public String getTitle() {
        return title;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return title;
    }
}
