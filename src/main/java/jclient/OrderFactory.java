/*
 * Builder of orders that decides whether an instrument qualifies and then prepares an order for it
 * through a creator.
 */
package jclient;

public interface OrderFactory 
{ 
    boolean isEligible( Instrument2 contract );
    
    void prepareOrder( Instrument2 contract, OrderCreator creator );
}
