/*
 * Callback contract for the outcome of a what-if check on an order: one rejection method and three
 * acceptance variants, which carry the result alone, with a localized notice, or with plain text.
 */
package trader.order;

import jclient.Order;

import talrenex.Contract;

import jfix.WhatIfResult;

import ji18n.messages.LocalizedMessage;

public interface OrderAcceptor {
    boolean isPersistent();
    void onAccepted( Order order, WhatIfResult data );
    void onRejected( Order order, Contract contract );
    void onAcceptedWithNotice( Order order, WhatIfResult data, LocalizedMessage notice );
    void onAcceptedWithText( Order order, WhatIfResult data, String text );
}
