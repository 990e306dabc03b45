package trader.common.link;

import trader.common.Links;

/**
 * The portal page on portfolio margin, opened from the what-if dialog.
 */
public class PortfolioMarginLink
{
    private PortfolioMarginLink()
    {
    }

    public static boolean open()
    {
        return Links.PORTFOLIO_MARGIN.open();
    }
}
