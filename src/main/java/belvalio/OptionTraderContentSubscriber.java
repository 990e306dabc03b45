/*
 * On each data batch, attaches one new insert listener to every non-null instrument. It then
 * queues a runnable on the Swing event thread, which rebuilds the chains and detaches that same
 * listener.
 */
package belvalio;

import javax.swing.SwingUtilities;

import jclient.InsertListener;
import jclient.Instrument2;

import trader.common.data.DataListener;
import trader.option.OptionContext;

class OptionTraderContentSubscriber implements DataListener {
    final OptionContext facade;
	final OptionTraderContent outer;
    
    OptionTraderContentSubscriber(final OptionTraderContent o, final OptionContext a) {
        outer = o;
        facade = a;
    }
    @Override
    public void onData(final Instrument2[] data) {
		// A fresh instance per batch, so the later removal touches only this batch's
		// registrations.
		final InsertListener insertListener = new OptionTraderContentInsertListener(this);
    	for (int i = 0; i < data.length; i++) {
			if (data[i] != null) {
				data[i].addInsertListener(insertListener);
			}
		}
    	SwingUtilities.invokeLater(new OptionTraderContentRunnable(this, data, insertListener));
    }
}
