package rallero;

/**
 * What market data is requested for: an instrument or one of its generic tick subscriptions. It
 * is told of each request made for it (see {@link IMktDataRecipient#onRequest}).
 */
public interface MarketDataSubscriber extends IMktDataRecipient {
}
