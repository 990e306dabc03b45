/*
 * Receives contract data for an instrument and hands the instrument, with this listener's content
 * and frame, to an AlgoStartTask that runs later on the Swing event thread.
 */
package feature.algotrader;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import trader.common.data.ContractDataListener;
import trader.tab.TabFrame;

class DataUpdateListener implements ContractDataListener
{
    final AlgoContent content;
    final TabFrame listenerPanel;

    DataUpdateListener(final AlgoContent algocontent, final TabFrame frame) {
        content = algocontent;
        listenerPanel = frame;
    }

    public void onInstrument(final Instrument2 instrument) {
        SwingUtilities.invokeLater(new AlgoStartTask(this, instrument));
    }
}
