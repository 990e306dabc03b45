package solleza;

/**
 * The application context as the historical market data classes see it: a trading chart
 * context.
 */
public interface HmdsContext extends TradingChartContext {
}
