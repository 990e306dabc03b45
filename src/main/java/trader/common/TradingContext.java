package trader.common;

public class TradingContext {
}
