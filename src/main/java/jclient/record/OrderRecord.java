package jclient.record;

import jclient.PriceMath;

/**
 * The market data record of a row's instrument, seen through the values rows sort and format by.
 */
public class OrderRecord
{
    private final PriceMath record;

    public OrderRecord(final PriceMath record) {
        this.record = record;
    }

    public PriceMath getPriceMath() {
        return record;
    }

    /**
     * The value a row shows for the record: its last price.
     */
    public double getDetail() {
        return record.getLast();
    }
}
