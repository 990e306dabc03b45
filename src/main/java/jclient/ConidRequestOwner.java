package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.ConidExchangePair;

import trader.common.data.DataConsumer;
import trader.common.data.DataRequest;

/**
 * Keeps the open requests for the data of conid/exchange pairs (ConidExchangeData) by their id
 * until the answer or the failure comes, and hands it to the request's consumer.
 */
class ConidRequestOwner {

    private final Map<Integer, DataRequest> pending = new HashMap<Integer, DataRequest>();

    /** A new open request of the pair for the consumer. */
    synchronized DataRequest request(DataConsumer consumer, ConidExchangePair pair) {
        DataRequest request = new ConidExchangeData(this, consumer, pair);
        pending.put(Integer.valueOf(request.getId()), request);
        return request;
    }

    /** The answer to the request of the id; a request no longer open is passed over. */
    void onData(int id, Instrument2 data) {
        DataRequest request = take(id);
        if (request != null) {
            request.deliver(data);
        }
    }

    /** The failure of the request of the id. */
    void onFailure(int id, String reason) {
        DataRequest request = take(id);
        if (request != null) {
            request.fail(reason);
        }
    }

    private synchronized DataRequest take(int id) {
        return pending.remove(Integer.valueOf(id));
    }
}
