package trader.common.factory;

/**
 * A listener that the client's factories and lookups hand what they find to; the kinds of
 * listener (such as jclient.ItemHandler) say what they take.
 */
public interface Listener
{
}
