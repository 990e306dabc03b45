package feature.dividends;

import java.util.GregorianCalendar;

/**
 * The expected dividends of a stock, used to price its futures.
 */
public interface DividendSchedule {

    /**
     * The dividends expected to go ex after tradeDay and up to expirationDay, per share.
     */
    public double computeBasisPoints(GregorianCalendar tradeDay, GregorianCalendar expirationDay);

    /**
     * When the schedule last changed (milliseconds); 0 before any data.
     */
    public long getLastUpdate();
}
