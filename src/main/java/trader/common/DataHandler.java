package trader.common;

/**
 * The handler of the market data packets that the windows of a dispatcher are fed from; a window
 * that shows data takes it when it is created.
 */
public interface DataHandler extends jclient.DataHandler
{
}
