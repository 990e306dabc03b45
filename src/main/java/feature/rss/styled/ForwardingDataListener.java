/*
 * Forwards each instrument data change to the owning NewsView's model, together with the view's
 * selection as it stands at that moment.
 */
package feature.rss.styled;

import jclient.Instrument2;

import trader.common.data.InstrumentDataListener;

class ForwardingDataListener implements InstrumentDataListener {

    final NewsView owner;

    ForwardingDataListener(NewsView owner) {
        this.owner = owner;
    }

    public void onDataChanged(Instrument2 instrument) {
        NewsView.getModel(this.owner).onDataChanged(NewsView.getSelection(this.owner), instrument);
    }
}
