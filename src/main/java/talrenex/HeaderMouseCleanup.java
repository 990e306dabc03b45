/*
 * Holds an ExecView and a mouse listener so that unregister can later take that listener off the
 * view's table header; the class never adds the listener itself.
 */
package talrenex;

import java.awt.event.MouseAdapter;

import trader.common.RowFilter;

class HeaderMouseCleanup implements RowFilter {
    
    HeaderMouseCleanup(ExecView owner, MouseAdapter listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    public void unregister() {
        owner.getTableHeader().
            removeMouseListener(listener);
    }
    
    final ExecView owner;
    final MouseAdapter listener;
    
}
