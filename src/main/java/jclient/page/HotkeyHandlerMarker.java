package jclient.page;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Balance listener of a PortfolioPage: a balance change reloads the whole page (event code 4).
 */
class HotkeyHandlerMarker implements ChangeListener
{
    /**
     * Event code that makes the page reload all its rows.
     */
    static final int RELOAD = 4;

    final PortfolioPage owner;

    HotkeyHandlerMarker(PortfolioPage owner)
    {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e)
    {
        PortfolioPage.forwardOrderEvent(owner, RELOAD, null);
    }
}
