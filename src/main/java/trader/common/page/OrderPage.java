package trader.common.page;

/**
 * A page of orders; its order columns can compress it (see CompressibleView).
 */
public interface OrderPage extends CompressibleView
{
}
