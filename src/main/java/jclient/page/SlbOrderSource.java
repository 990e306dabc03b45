/*
 * Order source for an SLB entry: not cancelable, order type 6, and its creator is the one held by
 * the task's callback.
 */
package jclient.page;

import jclient.OrderCreator;

class SlbOrderSource
    implements OrderCreatorSource
{
    final SlbSelectTask task;

    SlbOrderSource(SlbSelectTask slbselecttask)
    {
        task = slbselecttask;
    }

    public boolean isCancelable()
    {
        return false;
    }

    public int getOrderType()
    {
        return 6;
    }

    public OrderCreator getCreator()
    {
        return task.callback.creator;
    }
}
