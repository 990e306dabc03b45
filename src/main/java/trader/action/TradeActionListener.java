package trader.action;

/**
 * Panel that follows the trading actions of the windows it shows.
 */
public interface TradeActionListener {
}
