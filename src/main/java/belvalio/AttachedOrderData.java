package belvalio;

import jclient.PriceType;

import pelbetec.AutoStop;

import trader.order.Unit;

/**
 * The orders an order default attaches, with the flags that its prices carry: the entry flag
 * (entry and open prices), the secondary flag (the open price of an offset order), the target
 * flag (stop, target and trail prices) and the bracket flag (scale prices).
 */
public class AttachedOrderData extends AutoStopRecordAttr {
    private boolean m_entry;
    private boolean m_secondary;
    private boolean m_target;
    private boolean m_bracket;

    public boolean isEntry() {
        return m_entry;
    }

    public void setEntry(boolean entry) {
        m_entry = entry;
    }

    public boolean isSecondary() {
        return m_secondary;
    }

    public void setSecondary(boolean secondary) {
        m_secondary = secondary;
    }

    public boolean isTarget() {
        return m_target;
    }

    public void setTarget(boolean target) {
        m_target = target;
    }

    public boolean isBracket() {
        return m_bracket;
    }

    public void setBracket(boolean bracket) {
        m_bracket = bracket;
    }

    /**
     * Fills what settings of an earlier version lack: the kind of auto stop, the price types, the
     * units and the scale values.
     */
    public void upgrade() {
        setAutoStop(getAutoStop());
        getScaleSettings();
        if (getOpenPriceType() == null) {
            setOpenPriceType(PriceType.NONE);
        }
        if (getStopPriceType() == null) {
            setStopPriceType(PriceType.NONE);
        }
        if (getLimitPriceType() == null) {
            setLimitPriceType(PriceType.NONE);
        }
        if (getTargetPriceType() == null) {
            setTargetPriceType(PriceType.NONE);
        }
        if (getTargetLimitPriceType() == null) {
            setTargetLimitPriceType(PriceType.NONE);
        }
        if (getTrailPriceType() == null) {
            setTrailPriceType(PriceType.NONE);
        }
        if (getOpenUnit() == null) {
            setOpenUnit(Unit.DEFAULT);
        }
        if (getStopUnit() == null) {
            setStopUnit(Unit.DEFAULT);
        }
        if (getLimitUnit() == null) {
            setLimitUnit(Unit.DEFAULT);
        }
        if (getTargetUnit() == null) {
            setTargetUnit(Unit.DEFAULT);
        }
        if (getTargetLimitUnit() == null) {
            setTargetLimitUnit(Unit.DEFAULT);
        }
        if (getTrailUnit() == null) {
            setTrailUnit(Unit.DEFAULT);
        }
    }
}
