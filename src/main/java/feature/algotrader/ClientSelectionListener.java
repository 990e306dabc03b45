/*
 * Receives instrument lookup results for an AlgoTableRowHandler, attaching only the first
 * instrument found to the handler's owner; any others are ignored, and lookup errors are shown as
 * a message.
 */
package feature.algotrader;

import jclient.Instrument2;
import elrelin.InstrumentLookupListener;
import jutils.AdjustmentSettings;

class ClientSelectionListener implements InstrumentLookupListener
{
    final AlgoTableRowHandler owner;

    ClientSelectionListener(AlgoTableRowHandler algoTableRowHandler)
    {
        owner = algoTableRowHandler;
    }

    public void onInstrumentsFound(Instrument2[] instruments)
    {
        AlgoTableRowHandler.getOwner(owner).attachClient(instruments[0]);
    }

    public void onError(String message)
    {
        AdjustmentSettings.showMessage(message);
    }
}
