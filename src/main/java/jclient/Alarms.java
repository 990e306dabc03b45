package jclient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The alarm set of one instrument: three pairs of upper and lower alarms and a limit alarm. It is
 * kept in the instrument's PriceMath and saved with the alarms file.
 */
public class Alarms implements Serializable {

    private static final long serialVersionUID = 1L;

    private final transient AlarmManager manager;
    private final String symbol;
    private final transient Object market;
    private final String warningType;
    private transient PriceMath priceMath;
    private boolean enabled;
    private Alarm firstUpper;
    private Alarm firstLower;
    private Alarm secondUpper;
    private Alarm secondLower;
    private Alarm thirdUpper;
    private Alarm thirdLower;
    private Alarm limitAlarm;

    public Alarms(AlarmManager manager, String symbol, Object market, String warningType,
                  PriceMath priceMath) {
        this.manager = manager;
        this.symbol = symbol;
        this.market = market;
        this.warningType = warningType;
        this.priceMath = priceMath;
    }

    public AlarmManager getManager() { return manager; }
    public String getSymbol() { return symbol; }
    public Object getMarket() { return market; }
    public String getWarningType() { return warningType; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public Alarm getFirstUpper() { return firstUpper; }
    public Alarm getFirstLower() { return firstLower; }
    public Alarm getSecondUpper() { return secondUpper; }
    public Alarm getSecondLower() { return secondLower; }
    public Alarm getThirdUpper() { return thirdUpper; }
    public Alarm getThirdLower() { return thirdLower; }
    public Alarm getLimitAlarm() { return limitAlarm; }
    public void setFirstUpper(Alarm alarm) { firstUpper = alarm; }
    public void setFirstLower(Alarm alarm) { firstLower = alarm; }
    public void setSecondUpper(Alarm alarm) { secondUpper = alarm; }
    public void setSecondLower(Alarm alarm) { secondLower = alarm; }
    public void setThirdUpper(Alarm alarm) { thirdUpper = alarm; }
    public void setThirdLower(Alarm alarm) { thirdLower = alarm; }
    public void setLimitAlarm(Alarm alarm) { limitAlarm = alarm; }

    /** The alarms that are set, in the order first, second, third pair, then the limit alarm. */
    public List getAlarms() {
        List list = new ArrayList();
        Alarm[] all = { firstUpper, firstLower, secondUpper, secondLower, thirdUpper, thirdLower,
                        limitAlarm };
        for (int i = 0; i < all.length; i++) {
            if (all[i] != null) {
                list.add(all[i]);
            }
        }
        return list;
    }

    /** Removes every alarm and disables the set. */
    public void clear() {
        firstUpper = firstLower = secondUpper = secondLower = thirdUpper = thirdLower = null;
        limitAlarm = null;
        enabled = false;
    }

    /** Binds the set to the market data it watches, and stores it there. */
    public void attach(PriceMath pm) {
        this.priceMath = pm;
        if (pm != null && pm.getAlarms() != this) {
            pm.setAlarms(this);
        }
    }

    public PriceMath getPriceMath() {
        return priceMath;
    }

    /**
     * Checks every alarm against the market data.
     *
     * @return whether the set is enabled and at least one alarm fired
     */
    public boolean check(PriceMath pm) {
        boolean any = false;
        for (Iterator it = getAlarms().iterator(); it.hasNext(); ) {
            if (((Alarm) it.next()).check(pm)) {
                any = true;
            }
        }
        return enabled && any;
    }

    /** Whether the set fired at its last check. */
    public boolean isTriggered() {
        if (!enabled) {
            return false;
        }
        for (Iterator it = getAlarms().iterator(); it.hasNext(); ) {
            if (((Alarm) it.next()).isTriggered()) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return "Alarms[" + symbol + (enabled ? "" : " off") + " " + getAlarms() + "]";
    }
}
