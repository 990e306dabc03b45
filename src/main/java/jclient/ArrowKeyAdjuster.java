/*
 * Key listener for an order ticket that steps the limit price: the down arrow replaces the field's
 * text with owner.adjustPrice(text, -1) and the up arrow with adjustPrice(text, 1).
 */
package jclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ArrowKeyAdjuster extends KeyAdapter {

    // refs
    final OrderTicket owner;

    // methods
    ArrowKeyAdjuster( OrderTicket aOwner )  {
        super();
        owner = aOwner;
    }

    @Override
    public void keyPressed( KeyEvent aEvent )   {

        // The two checks are independent, and any other key leaves the field unchanged.
        if ( aEvent.getKeyCode()   == KeyEvent.VK_DOWN )
            OrderTicket.getLimitPriceField( owner).setText(
                owner.adjustPrice( 
                    OrderTicket.getLimitPriceField( owner).getText(),
                    -1 ) );

        if ( aEvent.getKeyCode()   == KeyEvent.VK_UP )
            OrderTicket.getLimitPriceField( owner).setText(
                owner.adjustPrice( 
                    OrderTicket.getLimitPriceField( owner).getText(),
                    1 ) );

        }

}
