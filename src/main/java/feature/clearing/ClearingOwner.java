package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * Whatever carries an account and the clearing chosen for it: an order, a ticket, an execution.
 */
public interface ClearingOwner
{
    String getAccount();
    
    Clearing getClearing();
}
