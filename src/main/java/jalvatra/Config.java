/*
 * Collects contract data keyed by ContractID in batches that callers add to and then drain whole;
 * every method synchronizes on the instance, so adds, drains and lookups never interleave.
 */
package jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ContractData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Config
{
    /**
     * Null means nothing is pending; takeAll hands the map over and resets this to null.
     */
    private HashMap contracts;

    public Config()
    {
    }

    public synchronized void putAll(Map map)
    {
        if (contracts == null)
            contracts = new HashMap();
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Non-ContractID keys throw ClassCastException; a repeated key overwrites its earlier
            // value.
            contracts.put((ContractID)entry.getKey(), entry.getValue());
        }

    }

    /**
     * Returns null if nothing was added since the last take; later putAll calls start a fresh map.
     */
    public synchronized HashMap takeAll()
    {
        HashMap hashmap = contracts;
        contracts = null;
        return hashmap;
    }

    public synchronized boolean hasPending()
    {
        return contracts != null && !contracts.isEmpty();
    }

    public synchronized ContractData getData(ContractID contractid)
    {
        return contracts == null ? null : (ContractData)contracts.get(contractid);
    }
}
