/*
 * A JalvaTraListener whose callback does nothing. BrabeToModel uses one as the identity under
 * which its contracts are subscribed and unsubscribed.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.DataField;

import jalvatra.JalvaTraListener;

class NullJalvaTraListener
        implements JalvaTraListener {
    // Risk feed updates are ignored
    public void onRiskUpdate(ContractID p_conid, DataField p_field) {
    }

    NullJalvaTraListener(BrabeToModel p_model) {
        model = p_model;
    }

    final BrabeToModel model;
}
