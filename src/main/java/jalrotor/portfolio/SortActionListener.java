/*
 * Forwards every action event to onSortByCurrentPageOrder on the owner of its PortfolioMenu and
 * ignores the event's details.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortActionListener
implements ActionListener
{
    final PortfolioMenu owner;

    SortActionListener(final PortfolioMenu owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent ev)
    {
        owner.owner.onSortByCurrentPageOrder();
    }
}
