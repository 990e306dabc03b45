package jclient;

import feature.clearing.ClearingRules;
import elrelin.Contract;
import elrelin.SecurityDefinition;
import trader.order.entry.SecDefRequester;

class QuoteSelectionHandler extends SecDefRequester
{  
    final RapidOrderEntryPanel owner;
    
    QuoteSelectionHandler( RapidOrderEntryPanel panel, AppContext trader )
    { 
        super( trader ); 
        this.owner = panel;
    }    
    
    @Override
    public void handle( SecurityDefinition defs, 
        AppContext trader,
        UpdateContext sequence )
    { 
        // Update disaster listener
        AppContext session = RapidOrderEntryPanel.getSession( owner );

        // The listener moves from the old pending account to the new one. Removal must use the old
        // account, so it runs before setPendingAccount.
        session.getAccountMonitor().removeListener( 
            RapidOrderEntryPanel.getPendingAccount( owner ), 
            RapidOrderEntryPanel.getDisasterListener( owner ) );

        RapidOrderEntryPanel.setPendingAccount( owner, defs.getContracts().getAccount() );

        session = RapidOrderEntryPanel.getSession( owner );

        session.getAccountMonitor().addListener( 
            RapidOrderEntryPanel.getPendingAccount( owner ), 
            RapidOrderEntryPanel.getDisasterListener( owner ) );     

        // The panel's own session is passed on, not the trader argument.
        super.handle( defs, RapidOrderEntryPanel.getSession( owner ), sequence );

        if ( defs.getContracts().size() != 0 )
        {
            // Only the first contract is used when several are returned.
            Contract contract = ( Contract )defs.getContracts().get( 0 ); 

            // The order type is set only when tickSize equals the panel's current sequence. The
            // combo reset and the order type request run regardless.
            if ( tickSize == RapidOrderEntryPanel.getSequence( owner ) )
                owner.setOrderType( contract.getConid(), 
                    contract.getExchange(), contract.getSecType() );
            RapidOrderEntryPanel.getOrderTypeCombo( owner ).setSelectedOrderType( RapidOrderEntryPanel.getSpeedPanelLayout( owner )
                .getSettings().getOrderType() );             

            owner.requestOrderTypes( contract.getConid(), 
                contract.getExchange(), contract.getSecType() );                              
        }
        else if ( tickSize == RapidOrderEntryPanel.getSequence( owner ) )
        {   
           owner.resetOrderType();                
        
           RapidOrderEntryPanel.getClearing( owner )
               .setRules( ClearingRules.DEFAULT_INSTANCE );
        }
    }
}
