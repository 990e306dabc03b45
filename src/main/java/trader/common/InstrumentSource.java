package trader.common;

import java.util.List;

/**
 * The contracts a view shows: the list, a lookup by local id, and the current one.
 */
public interface InstrumentSource
{
    ContractProvider getContractProvider();

    boolean containsContract(int localId);

    List getInstruments();
}
