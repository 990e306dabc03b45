/*
 * Keeps the controller, contract, order handler and reset flag for a pending FX load. When the FX
 * model reports it has loaded, it schedules an FxLoadTask that reads these fields.
 */
package jclient.page;

import feature.fx.FxModelListener;

import jclient.OrderActionHandler;

import elrelin.Contract;

import jutils.thread.DelayedRunner;

class FxModelLoadedListener
    implements FxModelListener
{
    final Contract model;
    final OrderActionHandler data;
    final boolean reset;
    final PageController owner;

    FxModelLoadedListener(PageController pagecontroller, Contract contract, OrderActionHandler orderactionhandler, boolean flag)
    {
        owner = pagecontroller;
        model = contract;
        data = orderactionhandler;
        reset = flag;
    }

    public void onFxModelLoaded()
    {
        // The task goes through DelayedRunner with 300 as its argument, so these fields are read
        // when the task runs, not now.
        DelayedRunner.c(300, new FxLoadTask(this));
    }
}
