package belvalio;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jclient.InsertListener;

import trader.common.ChainList;

class OptionTraderContentRunnable implements Runnable {
	final Instrument2[] instruments;
	final InsertListener insertListener;
	final OptionTraderContentSubscriber subscriber;
    OptionTraderContentRunnable(final OptionTraderContentSubscriber s,
			Instrument2[] data, InsertListener a) {
		subscriber = s;
		instruments = data;
		insertListener = a;
	}

	/**
	 * Runs on the Swing event thread after the subscriber has attached the listener.
	 */
	public void run()  {
        List<Instrument2> chainableData = new ArrayList<Instrument2>();
        for(Instrument2 i: instruments) {
            // Instruments detached from the main trade window are left out of the chains.
            if (Instrument2.isDetached(i))
            	continue;
            chainableData.add(i);
        }
        subscriber.facade.getStore().replaceChains(new ChainList(chainableData).getItems());
        subscriber.facade.refreshView();
    
		// Detaching comes only after the chains are replaced, so the listener covers the whole update.
		// Null entries are skipped, as when attaching.
		for (int i = 0; i < instruments.length; i++) {
			if (instruments[i] != null) {
				instruments[i].removeInsertListener(insertListener);
	        }
		}
    }
}
