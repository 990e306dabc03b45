/*
 * Receives trading-hours callbacks for one contract. When a schedule arrives and the contract is
 * an Instrument2, it asks the application's instrument tracker to refresh that contract.
 */
package jfix;

import feature.liquidhours.Accumulator;
import feature.liquidhours.TradingHours;
import jclient.AppContext;
import jclient.Instrument2;

class TargetListener implements Accumulator
{
    final ContractInfo2 target; 

    TargetListener(ContractInfo2 i)
    {
        target = i;
    }
    
    public void onFailure() { }
    
    public void onSchedule(TradingHours h)
    {
        if (h != null)
            if (target instanceof Instrument2)
                AppContext.getInstance().getController().getInstrumentTracker().refresh((Instrument2)target);
    }
}
