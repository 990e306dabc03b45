/*
 * On a clear callback, refreshes the session's named default key while the validator accepts it,
 * then removes the key from the session once it no longer validates.
 */
package jclient;

import feature.namedef.NamedDefaultValidator;
import belvalio.NamedDefaultKey;
import trader.order.ClearCallback;

class ClearKeyAction implements ClearCallback {
    final Session session;

    ClearKeyAction(Session session) {
        this.session = session;
    }

    public void onClear() {
        NamedDefaultKey key = Session.namedKeyOf(this.session);
        if (key == null) {
            return;
        }
        // The key is read from the session again for each check, so the second check judges the
        // state left after the refresh.
        if (NamedDefaultValidator.isValid(Session.namedKeyOf(this.session), this.session)) {
            Session.namedKeyOf(this.session).refresh();
        }
        if (!NamedDefaultValidator.isValid(Session.namedKeyOf(this.session), this.session)) {
            Session.setNamedKey(this.session, null);
        }
    }
}
