/*
 * Portfolio visitor that raises a shared flag when the row at a fixed index of any visited model
 * passes the owning page's special check.
 */
package jclient.page;

import belvalio.PortfolioAggregation;

import jutils.Flag;

import brabeto.PortfolioBase;

class AllocationApplier implements PortfolioAggregation.IPortfolioAction
{
    final Flag checkbox;
    final int index;
    final PortfolioPage owner;

    AllocationApplier(PortfolioPage o, Flag p, int i)
    {
        owner = o;
        checkbox = p;
        index = i;
    }

    public void process(PortfolioBase model)
    {
        // The flag only goes from false to true; once it is set, the short-circuiting || skips the
        // check for later models.
        checkbox.set((checkbox.get()) || PortfolioPage.forwardSpecialCheck(owner, model.getRow(index)));
    }
}
