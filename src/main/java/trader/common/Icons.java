package trader.common;

/**
 * The icons of the trading tools that are opened as windows of their own.
 */
public class Icons
{
    public static final IconCatalog BASKET_TRADER = new IconCatalog("basket_trader");

    public static final IconCatalog INDEX_TRADER = new IconCatalog("index_trader");

    private Icons()
    {
    }
}
