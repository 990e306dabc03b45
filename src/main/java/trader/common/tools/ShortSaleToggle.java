package trader.common.tools;

import jclient.AppContext;

/**
 * Allows short sales in the session, or stops allowing them (the "allow short" action).
 */
public class ShortSaleToggle
{
    private ShortSaleToggle()
    {
    }

    public static void toggle()
    {
        AppContext context = AppContext.getInstance();
        context.setShortSaleEnabled(!context.isShortSaleEnabled());
    }
}
