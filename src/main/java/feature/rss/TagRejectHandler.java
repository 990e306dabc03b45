/*
 * Callback for the details request made in TagManager.attachTags. When details are ready, it asks
 * the host loader's service for the instrument's tags through a ContractTagListener that wraps
 * this handler; on rejection, it logs the reason with the contract.
 */
package feature.rss;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;

class TagRejectHandler implements PositionCallback {
    final ContractTable tagSet;

    final Instrument2 contract;

    final TagManager manager;

    TagRejectHandler(TagManager manager1, ContractTable table, Instrument2 instrument) {
        manager = manager1;
        tagSet = table;
        contract = instrument;
    }

    public void onReady(Instrument2 instrument) {
        TagManager.hostOf(manager).getLoader().getService().request(instrument, new ContractTagListener(this));
    }

    public void onRejected(String reason) {
        AdjustmentSettings.warn("news tags rejected " + reason + " ec: " + contract);
    }
}
