package belvalio;

import java.util.Calendar;

import jclient.ShortSaleSlot;

import mivalia.DontObfuscate;

/**
 * A short sale permission for one key: the slot it was granted for, the share limit, the shares
 * already used by orders, and when it expires. A setting without an expiration expires at the end
 * of the day it is asked on.
 */
public class ShortSaleSetting implements DontObfuscate {
    /** Stands for "no setting"; callers compare it by identity. */
    public static final ShortSaleSetting NULL = new ShortSaleSetting(null);

    private ShortSaleSlot m_slot;
    private int m_limit;
    private long m_expiration;

    /** The tally of the running session; orders are counted again after a restart. */
    private transient int m_usedShares;

    public ShortSaleSetting() {
    }

    public ShortSaleSetting(ShortSaleSlot slot) {
        m_slot = slot;
    }

    public ShortSaleSlot getSlot() {
        return m_slot;
    }

    public int getLimit() {
        return m_limit;
    }

    public void setLimit(int limit) {
        m_limit = limit;
    }

    public int getUsedShares() {
        return m_usedShares;
    }

    public void setUsedShares(int usedShares) {
        m_usedShares = usedShares;
    }

    /** @return the expiration time in milliseconds; without one, the end of today */
    public long getExpiration() {
        if (m_expiration == 0) {
            Calendar endOfDay = Calendar.getInstance();
            endOfDay.set(Calendar.HOUR_OF_DAY, 23);
            endOfDay.set(Calendar.MINUTE, 59);
            endOfDay.set(Calendar.SECOND, 59);
            endOfDay.set(Calendar.MILLISECOND, 999);
            return endOfDay.getTimeInMillis();
        }
        return m_expiration;
    }

    public void setExpiration(long expiration) {
        m_expiration = expiration;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > getExpiration();
    }

    @Override
    public String toString() {
        return "ShortSaleSetting: m_slot [" + m_slot + "] m_limit [" + m_limit + "] m_usedShares ["
            + m_usedShares + "] m_expiration [" + m_expiration + "]";
    }
}
