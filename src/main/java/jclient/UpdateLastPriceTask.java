/*
 * Runnable that writes a price into the order ticket's limit price field, but only while LIMIT is
 * the selected order type and an instrument is set.
 */
package jclient;

import jcolumn.OrderTypeUtils;
import syvivio.OrderTypes;
import jutils.AdjustmentSettings;

class UpdateLastPriceTask implements Runnable {

    // vars
    final double value;

    // refs
    final OrderTicket owner;

    // methods
    UpdateLastPriceTask( OrderTicket aOwner, double aValue)  {
        owner = aOwner;
        value = aValue;
    }

    public void run()  {
        if (!( OrderTicket.getOrderTypeCombo( owner).getSelectedItem() == OrderTypes.LIMIT ))
            return;

        if (( Instrument2.isUndefined( OrderTicket.getInstrument( owner)) ))
            return;

        // The value is first rounded to the instrument's price increment, then the formatted text
        // is set plain and set again with a colour from OrderTypeUtils for that instrument and
        // price.
        double price = OrderTicket.getInstrument( owner).getPriceIncrement().round( value);
        OrderTicket.getLimitPriceField( owner).setText( AdjustmentSettings.formatPrice( price) );

        OrderTicket.getLimitPriceField( owner).setColoredText(
                      OrderTypeUtils.getColor( OrderTicket.getInstrument( owner),
                                      price),
                      AdjustmentSettings.formatPrice( price) );
    }
}
