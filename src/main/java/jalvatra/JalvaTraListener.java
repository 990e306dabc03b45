package jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.DataField;

/**
 * Receives the risk updates of the contracts it is subscribed to.
 */
public interface JalvaTraListener
{
    void onRiskUpdate( ContractID conid, DataField field);
}
