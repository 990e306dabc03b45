package trader.common;

public class QuotePublisher {
}
