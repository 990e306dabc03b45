/*
 * Listener that, on each fed funds update, refreshes the market data of every instrument in the
 * form that is subscribed and has active market data; all other instruments are left as they are.
 */
package jclient;

import java.util.Set;

import feature.slb.FedFundsUpdateListener;

class InstrumentRefreshListener implements FedFundsUpdateListener
{    
    final InstrumentListForm owner;
    
    InstrumentRefreshListener( InstrumentListForm form )
    { this.owner = form; }
    
    public void onUpdate()
    {                
        for ( Instrument2 contract : ( Set<Instrument2> )InstrumentListForm.getInstruments( owner ) )
        {         
            if ( contract.isSubscribed() && contract.getMarketData().isActive() )
                contract.getMarketData().refresh();
        }        
    }    
}
