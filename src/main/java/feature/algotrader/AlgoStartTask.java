/*
 * Runnable that, when run, builds a new AlgoTab for the stored instrument on the owner's content
 * and passes it with the owner's listener panel to queryState.
 */
package feature.algotrader;

import jclient.Instrument2;

class AlgoStartTask implements Runnable {

        final Instrument2 instrument;
        final DataUpdateListener owner;

        AlgoStartTask(DataUpdateListener owner, Instrument2 instrument) {
            this.owner = owner;
            this.instrument = instrument;
        }

        public void run(){
            AlgoTab tab = new AlgoTab(owner.content, null, instrument);
            owner.content.queryState(owner.listenerPanel, tab);
        }
    }
