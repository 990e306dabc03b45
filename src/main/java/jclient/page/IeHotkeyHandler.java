package jclient.page;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioEvent;

/**
 * Portfolio listener of a PortfolioPage: each portfolio event is queued on the page.
 */
class IeHotkeyHandler implements ChangeListener
{
    final PortfolioPage owner;

    IeHotkeyHandler(PortfolioPage owner)
    {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e)
    {
        if (e instanceof PortfolioEvent)
            PortfolioPage.forwardPortfolioEvent(owner, (PortfolioEvent) e);
    }
}
