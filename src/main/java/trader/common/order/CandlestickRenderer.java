package trader.common.order;

public class CandlestickRenderer {
}
