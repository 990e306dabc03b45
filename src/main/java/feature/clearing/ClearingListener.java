package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * Told each time the clearing chosen for an order changes: the clearing, the clearing id (or
 * route), the account, the display name of the choice and a flag the sender passes on.
 */
public interface ClearingListener
{
    void applyClearing(Clearing clearing, String clearingId, String account, String name, boolean flag);
}
