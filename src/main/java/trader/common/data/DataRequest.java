package trader.common.data;

import jclient.Instrument2;

/**
 * A request for contract data; each request has its own number, and the data it gets go to its
 * consumer, a failure to a consumer that is also a PositionCallback.
 */
public class DataRequest
{
    private static int nextId = 1;

    private final int id;

    private final DataConsumer consumer;

    public DataRequest(DataConsumer consumer)
    {
        synchronized (DataRequest.class) {
            this.id = nextId++;
        }
        this.consumer = consumer;
    }

    public int getId()
    {
        return id;
    }

    public DataConsumer getConsumer()
    {
        return consumer;
    }

    public void deliver(Instrument2 data)
    {
        consumer.onUpdate(data);
    }

    public void fail(String reason)
    {
        if (consumer instanceof PositionCallback) {
            ((PositionCallback) consumer).onError(reason);
        }
    }

    @Override
    public String toString()
    {
        return "request " + id;
    }
}
