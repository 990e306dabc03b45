/*
 * Queues row keys with their instruments in two parallel stacks and, on flush, inserts each pair
 * into the controller.
 */
package jclient.page;

import java.util.Stack;

import jclient.Instrument2;
import jclient.TableRowKey;

class PendingRequestStack
    implements RequestQueue
{
    final PageController controller;

    PendingRequestStack(PageController pagecontroller)
    {
        controller = pagecontroller;
        requestStack = new Stack();
        pageStack = new Stack();
    }

    public void enqueue(TableRowKey tablerowkey, Instrument2 instrument2)
    {
        requestStack.push(tablerowkey);
        pageStack.push(instrument2);
    }

    public void flush()
    {
        // Both stacks are pushed and popped together, so they stay the same size; pairs come out
        // last in, first out, in reverse order of enqueue.
        while(!requestStack.isEmpty()) 
            controller.insert((TableRowKey)requestStack.pop(), (Instrument2)pageStack.pop());
    }

    private Stack requestStack;
    private Stack pageStack;
}
