package talrenex;

import jalrorio.ConidExchangeComboKey;
import jclient.Instrument2;
import trader.common.data.InstrumentHandler;
import trader.common.data.PositionCallback;

/**
 * Waits for the combination contract of an execution row: once the subscription to its combo key
 * delivers the contract, the row takes it as its instrument.
 */
class ComboContractHandler implements InstrumentHandler, PositionCallback {

    final ExecPosition owner;

    final ConidExchangeComboKey key;

    ComboContractHandler(ExecPosition owner, ConidExchangeComboKey key) {
        this.owner = owner;
        this.key = key;
    }

    public void onComboReady(Instrument2 instrument) {
        owner.applyOrder(instrument);
    }
}
