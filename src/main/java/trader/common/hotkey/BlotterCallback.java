package trader.common.hotkey;

import feature.blotter.BlotterPage;

import trader.tab.Page;
import trader.tab.PageFilter2;

/**
 * Picks the blotter pages of the hotkey handler's own session, so that an order is resubmitted
 * through the blotter of that session.
 */
class BlotterCallback implements PageFilter2
{
    private final HotkeyHandler handler;

    BlotterCallback(HotkeyHandler handler)
    {
        this.handler = handler;
    }

    public boolean accept(Page page)
    {
        return page instanceof BlotterPage && page.getAppContext() == handler.getContext();
    }
}
