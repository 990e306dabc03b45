/*
 * Adapts a combo routing reply to the account context: it remembers the order the request was made
 * for and passes that order, with the returned security definition and order options, to the
 * context's onComboRouting.
 */
package talrenex;

import jalrorio.ComboRoutingListener;
import jalrorio.OrderOptions;

import elrelin.SecurityDefinition;

class ExecRoutingCallback implements ComboRoutingListener {
	final AccountContext callback;
	final Contract order;
    
    //---------------------------------------------------------------------------

    ExecRoutingCallback(final AccountContext callback, final Contract order) {
        this.callback = callback;
        this.order = order;
    }
    
    //---------------------------------------------------------------------------

    @Override
    public void onComboRouting(final SecurityDefinition def, final OrderOptions options) {
        callback.onComboRouting(order, def, options);
    }
    
    //---------------------------------------------------------------------------
}
