/*
 * Keeps a visitor applied to a live component tree. start walks the tree from the root, visiting
 * each component the handler accepts and listening on every container, so later additions are
 * attached and removals detached with visit and leave kept paired. stop removes every listener and
 * leaves visited components in reverse order.
 */
package trader.common.traverse;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.ArrayList;
import java.util.List;

import trader.common.TraversalHandle;

/**
 * Applies a visitor to the components of a tree that a handler accepts, and to those added to
 * the tree later, until stopped; stop leaves every component the visitor visited.
 */
public class Registration implements ContainerListener, TraversalHandle
{
    private final TraversalHandler handler;

    private final ComponentVisitor visitor;

    private final Container root;

    /**
     * Components visited so far, in visit order; each appears once, and only these later get
     * leave.
     */
    private final List visited = new ArrayList();

    private final List watched = new ArrayList();

    private boolean started;

    public Registration(TraversalHandler handler, ComponentVisitor visitor, Container root)
    {
        this.handler = handler;
        this.visitor = visitor;
        this.root = root;
    }

    public synchronized void start()
    {
        if (started) {
            return;
        }
        started = true;
        attach(root);
    }

    public synchronized void stop()
    {
        if (!started) {
            return;
        }
        started = false;
        for (int i = 0; i < watched.size(); i++) {
            ((Container) watched.get(i)).removeContainerListener(this);
        }
        watched.clear();
        // Walking backwards leaves children before the parents visited ahead of them, mirroring
        // the depth-first visit order.
        for (int i = visited.size() - 1; i >= 0; i--) {
            visitor.leave((Component) visited.get(i));
        }
        visited.clear();
    }

    /** The same as stop. */
    @Override
    public void release()
    {
        stop();
    }

    public synchronized boolean isStarted()
    {
        return started;
    }

    private void attach(Component c)
    {
        // The contains check keeps a component reached twice, or re-added while still held, from
        // being visited again.
        if (handler.accepts(c) && !visited.contains(c)) {
            visited.add(c);
            visitor.visit(c);
        }
        if (c instanceof Container) {
            Container container = (Container) c;
            // Containers are watched whether or not the handler accepts them, so accepted
            // descendants added later are still found.
            if (!watched.contains(container)) {
                watched.add(container);
                container.addContainerListener(this);
            }
            Component[] children = container.getComponents();
            for (int i = 0; i < children.length; i++) {
                attach(children[i]);
            }
        }
    }

    private void detach(Component c)
    {
        // Children are detached before the container itself, so leave runs bottom-up, as it does
        // in stop.
        if (c instanceof Container) {
            Container container = (Container) c;
            container.removeContainerListener(this);
            watched.remove(container);
            Component[] children = container.getComponents();
            for (int i = 0; i < children.length; i++) {
                detach(children[i]);
            }
        }
        if (visited.remove(c)) {
            visitor.leave(c);
        }
    }

    @Override
    public synchronized void componentAdded(ContainerEvent e)
    {
        // Once stopped, container events change nothing, leaving the visited and watched lists
        // empty.
        if (started) {
            attach(e.getChild());
        }
    }

    @Override
    public synchronized void componentRemoved(ContainerEvent e)
    {
        if (started) {
            detach(e.getChild());
        }
    }
}
