package belvalio;

import jclient.PriceType;

import pelbetec.AutoStop;

import trader.order.Unit;

/**
 * The orders attached to an order and how their prices are set: the kind of auto stop, then for
 * the open, stop, limit, target, target limit and trail prices each a price type, an offset and
 * the unit of the offset; the trailing, risk and offset amounts; and the scale order values.
 */
public interface IAttachedOrderSupport {

    AutoStop getAutoStop();
    void setAutoStop(AutoStop autoStop);

    PriceType getOpenPriceType();
    void setOpenPriceType(PriceType type);
    double getOpenOffset();
    void setOpenOffset(double offset);
    Unit getOpenUnit();
    void setOpenUnit(Unit unit);

    PriceType getStopPriceType();
    void setStopPriceType(PriceType type);
    double getStopOffset();
    void setStopOffset(double offset);
    Unit getStopUnit();
    void setStopUnit(Unit unit);

    PriceType getLimitPriceType();
    void setLimitPriceType(PriceType type);
    double getLimitOffset();
    void setLimitOffset(double offset);
    Unit getLimitUnit();
    void setLimitUnit(Unit unit);

    PriceType getTargetPriceType();
    void setTargetPriceType(PriceType type);
    double getTargetOffset();
    void setTargetOffset(double offset);
    Unit getTargetUnit();
    void setTargetUnit(Unit unit);

    PriceType getTargetLimitPriceType();
    void setTargetLimitPriceType(PriceType type);
    double getTargetLimitOffset();
    void setTargetLimitOffset(double offset);
    Unit getTargetLimitUnit();
    void setTargetLimitUnit(Unit unit);

    PriceType getTrailPriceType();
    void setTrailPriceType(PriceType type);
    double getTrailOffset();
    void setTrailOffset(double offset);
    Unit getTrailUnit();
    void setTrailUnit(Unit unit);

    double getTrailingAmount();
    void setTrailingAmount(double amount);

    double getRiskAmount();
    void setRiskAmount(double amount);

    int getOffsetMode();
    void setOffsetMode(int mode);
    int getOffsetAmount();
    void setOffsetAmount(int amount);

    /** @return the scale order values; empty when no scale order is attached */
    ScaleOrderSettings getAttributes();

    /** @return true when the order's permissions must allow attached orders */
    boolean requiresPermission();
}
