/*
 * Handles security definitions returned for an order ticket. It moves the ticket's disaster
 * listener from the old pending account to the account named in the returned contracts, then runs
 * the base handling with the ticket's session. If any contract came back, the first one drives the
 * order type setup and a request for its order types; if none came back, the order type and
 * clearing rules are reset. Steps guarded by the inherited tickSize run only when it equals the
 * ticket's sequence.
 */
package jclient;

import feature.clearing.ClearingRules;
import elrelin.Contract;
import elrelin.SecurityDefinition;
import trader.order.entry.SecDefRequester;

class QuoteSelectionHandler extends SecDefRequester
{  
    final OrderTicket owner;
    
    QuoteSelectionHandler( OrderTicket panel, AppContext trader )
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
        AppContext session = OrderTicket.getSession( owner );

        // Removal must use the pending account from before this answer, so it runs before
        // setPendingAccount replaces it; otherwise the listener would stay registered on the old
        // account.
        session.getAccountMonitor().removeListener( 
            OrderTicket.getPendingAccount( owner ), 
            OrderTicket.getDisasterListener( owner ) );

        OrderTicket.setPendingAccount( owner, defs.getContracts().getAccount() );

        session = OrderTicket.getSession( owner );

        session.getAccountMonitor().addListener( 
            OrderTicket.getPendingAccount( owner ), 
            OrderTicket.getDisasterListener( owner ) );     

        // Base handling is given the ticket's session rather than the trader argument.
        super.handle( defs, OrderTicket.getSession( owner ), sequence );

        if ( defs.getContracts().size() != 0 )
        {
            Contract contract = ( Contract )defs.getContracts().get( 0 ); 

            if ( tickSize == OrderTicket.getSequence( owner ) )
                owner.setOrderType( contract.getConid(), 
                    contract.getExchange(), contract.getSecType() );
            // Outside the tickSize check, so it runs for any non-empty answer: the combo takes the
            // order type saved in the speed panel layout's settings.
            OrderTicket.getOrderTypeCombo( owner ).setOrderType( OrderTicket.getSpeedPanelLayout( owner )
                .getSettings().getOrderType() );             

            // Order types are requested for the first contract's id, exchange and security type.
            owner.requestOrderTypes( contract.getConid(), 
                contract.getExchange(), contract.getSecType() );                              
        }
        else if ( tickSize == OrderTicket.getSequence( owner ) )
        {   
           // With no contracts returned, the order type is reset and clearing falls back to the
           // default rules.
           owner.resetOrderType();                
        
           OrderTicket.getClearing( owner )
               .setRules( ClearingRules.DEFAULT_INSTANCE );
        }
    }
}
