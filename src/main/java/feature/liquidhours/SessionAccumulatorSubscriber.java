/*
 * Collects one TradingHours reply per instrument leg and merges them. The merged result goes to
 * the listener when the reply count reaches the leg count. A failure sends a closed schedule once
 * and pushes the counter past the leg count. After that, later replies and failures cannot notify
 * again.
 */
package feature.liquidhours;

import jclient.Instrument2;

class SessionAccumulatorSubscriber
    implements Accumulator
{

    public static final TradingHours EMPTY;
    private final HoursEntry listener;
    private TradingHours merged;
    private final int expectedCount;
    private int receivedCount;

    public SessionAccumulatorSubscriber(Instrument2 instrument, HoursEntry listener)
    {
        merged = null;
        receivedCount = 0;
        this.listener = listener;
        // The leg count is read once here and matches the one request per leg made by
        // ExchangeHaltWatcher.subscribe.
        expectedCount = instrument.getLegs().count();
    }

    public void onSchedule(TradingHours hours)
    {
        boolean __assertionsDisabled = TradingHours.enabled;
        if(!__assertionsDisabled)
            merged = merged != null ? TradingHours.merge(hours, merged) : hours;
        if(__assertionsDisabled || ++receivedCount == expectedCount)
            listener.onHoursReady(merged);
    }

    public void onFailure()
    {
        if(receivedCount > expectedCount)
            return;
        receivedCount = expectedCount + 1;
        listener.onHoursReady(EMPTY);
    }

    static 
    {
        EMPTY = TradingHours.createClosed();
    }
}
