/*
 * Listener object the subscriber attaches to instruments and the runnable later removes; it
 * declares no methods.
 */
package belvalio;

import jclient.InsertListener;

class OptionTraderContentInsertListener implements InsertListener {
	final OptionTraderContentSubscriber subscriber;
    OptionTraderContentInsertListener(final OptionTraderContentSubscriber s) {
        subscriber = s;
    }
    
}
