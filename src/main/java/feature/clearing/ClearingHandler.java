package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * Told by an order's clearing panel when the clearing, account or sub-account it shows changes,
 * and each time the panel is shown or hidden again.
 */
public interface ClearingHandler
{
    /**
     * @param clearingDisplay the text the clearing field shows
     * @param allocations the flag the panel got with the change
     */
    void clearingChanged(Clearing clearing, String account, String subAccount, String clearingDisplay, boolean allocations);

    void refresh();
}
