/*
 * Ordered list of PriceMath entries, split at a moving limit into a head and a tail. reset empties
 * the list and restarts the limit at the configured maximum, and each add can widen the limit by
 * one. As a result, setMax takes effect only at the next reset.
 */
package jclient;

import app.marketdata.MarketDataType;
import jutils.DumpWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PriorityVector {
    private final String label;
    private int maxSize;
    /**
     * Current head size: maxSize at the last reset plus one for each add with count true.
     */
    private int tempMax;
    private List items;

    public void setMax(int max) {
        this.maxSize = max;
    }

    public PriorityVector(String label) {
        this.items = new ArrayList();
        this.label = label;
    }

    private static int min(int count, int current) {
        return ((count < current) ? count : current);
    }

    public List getHead() {
        // Head and tail are live subList views; a structural change to items afterwards makes them
        // throw ConcurrentModificationException when used.
        int count = min(this.tempMax, this.items.size());
        return this.items.subList(0, count);
    }

    public List getTail() {
        int count = min(this.tempMax, this.items.size());
        return this.items.subList(count, this.items.size());
    }

    public void reset() {
        this.items.clear();
        this.tempMax = this.maxSize;
    }

    /**
     * E.g. with maxSize 3, a reset followed by five adds, one of them with count true, makes
     * tempMax 4. The head then holds items 0 to 3 and the tail holds item 4.
     */
    public void add(PriceMath pm, boolean count) {
        this.items.add(pm);
        if (count) {
            this.tempMax++;
        }
    }

    public void sortItems() {
        // Uses natural order, so every item must be Comparable with the others.
        Collections.sort(this.items);
    }

    void dump(DumpWriter dumpHelper) {
        dumpHelper.println("----------PriorityVector(" + this.label + ")------------");
        dumpHelper.println("max=" + this.maxSize + " " + " tempMax=" + this.tempMax);
        for (int i = 0; i < size(); i++) {
            PriceMath jm = (PriceMath) this.items.get(i);
            dumpHelper.println(String.valueOf(i) + "" + "   und=" + jm.getInstrument().getUnderlying() + " exch=" + jm.getInstrument().getExchange() + " type=" + jm.getInstrument().getInstrumentType() + " priority=" + jm.getPriority() + " subscribed=" + jm.isSubscribed() + " mktDataTag=" + jm.getInstrument().getTag(MarketDataType.TOP) + " " + "rejected=" + jm.isRejected() + " constopSubscribed=" + jm.isConstopSubscribed() + " constopTag=" + jm.getInstrument().getTag(MarketDataType.CONSOLIDATED_TOP) + " delayed=" + jm.isDelayed() + " subscribedToDelayed=" + jm.isSubscribedToDelayed() + " " + "delayedRejected=" + jm.isDelayedRejected());
            jm.dump(dumpHelper);
            if (AppContext.flowFlag) {
                return;
            }
        }
    }

    int size() {
        return this.items.size();
    }

    public boolean isOverflowing() {
        // True only when a tail exists and its first entry has a priority above 3.
        return this.items.size() > this.tempMax && ((PriceMath) this.items.get(this.tempMax)).getPriority() > 3;
    }
}
