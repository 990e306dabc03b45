package jclient.page;

import jclient.Instrument2;
import jclient.TableRowKey;

class FilterChangeListener implements RequestQueue
{
    final PageController owner;

    FilterChangeListener(PageController o)
    {
        owner = o;
    }

    public void enqueue(TableRowKey key, Instrument2 ii)
    {
        // Forwards straight to the controller's queue, keeping no state of its own.
        PageController.getQueue(owner).enqueue(key, ii);
    }
}
