package trader.common.data;

import jclient.Instrument2;

import trader.common.MethodFamily;

/**
 * Receives contract data: a batch through onData, or one instrument through one of the other
 * methods. Implementations name the one-instrument method as suits them; calling any of the names
 * reaches it. A listener that takes only batches gets one instrument as a batch of one, and one
 * that takes only single instruments gets a batch one by one.
 */
public interface DataListener
{
    /** The names of the one-instrument method. */
    String[] DATA_NAMES = { "onUpdate", "onDataReady", "onOrder", "onContract", "onReady", "onUnderlying", "onPositionReceived", "onLoaded", "onFound", "onInstrument", "onComboReady", "onResponse", "b",
        "onResult", "onComboCreated", "onDataChanged", "onInstrumentUpdate", "handle", "attach" };

    default void onData(Instrument2[] data)
    {
        for (int i = 0; i < data.length; i++) {
            deliver(this, null, data[i]);
        }
    }

    default void onUpdate(Instrument2 data)
    {
        deliver(this, "onUpdate", data);
    }

    default void onDataReady(Instrument2 data)
    {
        deliver(this, "onDataReady", data);
    }

    default void onOrder(Instrument2 data)
    {
        deliver(this, "onOrder", data);
    }

    default void onContract(Instrument2 data)
    {
        deliver(this, "onContract", data);
    }

    default void onReady(Instrument2 data)
    {
        deliver(this, "onReady", data);
    }

    default void onUnderlying(Instrument2 data)
    {
        deliver(this, "onUnderlying", data);
    }

    default void onPositionReceived(Instrument2 data)
    {
        deliver(this, "onPositionReceived", data);
    }

    default void onLoaded(Instrument2 data)
    {
        deliver(this, "onLoaded", data);
    }

    default void onFound(Instrument2 data)
    {
        deliver(this, "onFound", data);
    }

    default void onInstrument(Instrument2 data)
    {
        deliver(this, "onInstrument", data);
    }

    default void onComboReady(Instrument2 data)
    {
        deliver(this, "onComboReady", data);
    }

    default void onResponse(Instrument2 data)
    {
        deliver(this, "onResponse", data);
    }

    default void b(Instrument2 data)
    {
        deliver(this, "b", data);
    }

    default void onResult(Instrument2 data)
    {
        deliver(this, "onResult", data);
    }

    default void onComboCreated(Instrument2 data)
    {
        deliver(this, "onComboCreated", data);
    }

    default void onDataChanged(Instrument2 data)
    {
        deliver(this, "onDataChanged", data);
    }

    default void onInstrumentUpdate(Instrument2 data)
    {
        deliver(this, "onInstrumentUpdate", data);
    }

    default void handle(Instrument2 data)
    {
        deliver(this, "handle", data);
    }

    default void attach(Instrument2 data)
    {
        deliver(this, "attach", data);
    }

    /** Hands one instrument to the method the listener implements. */
    private static void deliver(DataListener listener, String calledName, Instrument2 data)
    {
        if (MethodFamily.implementedName(listener, DATA_NAMES, Instrument2.class) != null) {
            MethodFamily.invoke(listener, calledName, DATA_NAMES, Instrument2.class, data);
        } else if (MethodFamily.implementedName(listener, new String[] { "onData" }, Instrument2[].class) != null) {
            listener.onData(new Instrument2[] { data });
        }
    }
}
