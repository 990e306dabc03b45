package optionmodel.order;

import jclient.Order;

import jutils.CompletionCallback;
import jutils.ErrorStatus;

/**
 * once the operation completes, reloads the order
 * unless the handler reports otherwise
 */
class ReloadCallback implements CompletionCallback {
    ReloadCallback(CreateOnDoubleClick handler, Order o) {
        this.handler = handler;
        this.o = o;
    }

    public void onComplete(ErrorStatus errr) {

        // The error status is not checked. Whether to reload rests on isReloadable alone, and a
        // true result skips the reload.
        if (handler.isReloadable(o))
            return;
        CreateOnDoubleClick.reload(handler, o, true);
    }

    final CreateOnDoubleClick handler;
    final Order o;
}
