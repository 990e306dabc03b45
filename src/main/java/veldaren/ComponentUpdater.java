/*
 * Acts as a component visitor that calls refresh on each visited Refreshable component and ignores
 * all others; leaving a component needs no action.
 */
package veldaren;

import java.awt.Component;

import trader.common.traverse.ComponentVisitor;

class ComponentUpdater implements ComponentVisitor {
    public void visit(Component component) {
        if (!(component instanceof Refreshable)) {
            return;
        }
        ((Refreshable) component).refresh();
    }

    public void leave(Component component) {
    }
}
