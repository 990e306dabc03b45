/*
 * Change listener that passes each ChangeEvent straight to its AccountContext's onChange, on the
 * thread that delivered it.
 */
package talrenex;

import jutils.ChangeEvent;
import jutils.ChangeListener;

class ForwardingListener implements ChangeListener
{
    final AccountContext owner;
    
    ForwardingListener(final AccountContext owner) {
        super();
        this.owner = owner;
    }
    
    public void onChange(final ChangeEvent event) {
        this.owner.onChange(event);
    }
}
