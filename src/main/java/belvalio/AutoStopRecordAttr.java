/*
 * Holds the settings of the orders an order default attaches, for the order dialogs to read and
 * set. Each of six legs (open, stop, limit, target, target limit, trail) is a triple of price
 * type, offset and unit. Beside them sit the trailing, risk and offset amounts, the size and the
 * scale values. Whether any order is attached is worked out from the auto stop kind and the scale
 * values, and requiresPermission gives the same answer. The profit setters write the target leg,
 * and the subclass AttachedOrderData fills in nulls that older settings leave behind.
 */
package belvalio;

import jclient.PriceType;

import mivalia.DontObfuscate;

import pelbetec.AutoStop;
import pelbetec.order.SizeType;

import trader.order.Unit;

/**
 * The record of the orders an order default attaches: the kind of auto stop, the price of each
 * attached order as a price type with an offset in a unit, the trailing, risk and offset amounts,
 * the size of the attached orders, and the scale order values. The profit taker of a bracket is
 * its target.
 */
public class AutoStopRecordAttr implements IAttachedOrderSupport, DontObfuscate {
    /**
     * Starts at NONE, so a new record attaches nothing unless its scale values are non-empty.
     */
    private AutoStop m_autoStop = AutoStop.NONE;
    /**
     * Every leg starts with price type NONE, offset 0 and unit DEFAULT. Its setters store null as
     * given, and AttachedOrderData.upgrade puts those defaults back in its place.
     */
    private PriceType m_openPriceType = PriceType.NONE;
    private double m_openOffset;
    private Unit m_openUnit = Unit.DEFAULT;
    private PriceType m_stopPriceType = PriceType.NONE;
    private double m_stopOffset;
    private Unit m_stopUnit = Unit.DEFAULT;
    private PriceType m_limitPriceType = PriceType.NONE;
    private double m_limitOffset;
    private Unit m_limitUnit = Unit.DEFAULT;
    private PriceType m_targetPriceType = PriceType.NONE;
    private double m_targetOffset;
    private Unit m_targetUnit = Unit.DEFAULT;
    private PriceType m_targetLimitPriceType = PriceType.NONE;
    private double m_targetLimitOffset;
    private Unit m_targetLimitUnit = Unit.DEFAULT;
    private PriceType m_trailPriceType = PriceType.NONE;
    private double m_trailOffset;
    private Unit m_trailUnit = Unit.DEFAULT;

    private double m_trailingAmount;
    private double m_riskAmount;
    private int m_offsetMode;
    private int m_offsetAmount;
    /**
     * Unlike the price types, the size type starts as null and stays null until it is set.
     */
    private SizeType m_sizeType;
    private int m_size;
    /**
     * Loaded settings can carry null here, so read it through getScaleSettings, which creates it
     * again on demand.
     */
    private ScaleOrderSettings m_scaleSettings = new ScaleOrderSettings();

    public AutoStop getAutoStop() {
        return m_autoStop;
    }

    /** A null kind is taken as NONE. */
    public void setAutoStop(AutoStop autoStop) {
        // Mapping null to NONE matters to isEnabled. A stored null would compare unequal to NONE
        // and count as an attached auto stop. For example, setAutoStop(null) with empty scale
        // values gives isEnabled() false.
        m_autoStop = autoStop == null ? AutoStop.NONE : autoStop;
    }

    public PriceType getOpenPriceType() {
        return m_openPriceType;
    }

    public void setOpenPriceType(PriceType type) {
        m_openPriceType = type;
    }

    public double getOpenOffset() {
        return m_openOffset;
    }

    public void setOpenOffset(double offset) {
        m_openOffset = offset;
    }

    public Unit getOpenUnit() {
        return m_openUnit;
    }

    public void setOpenUnit(Unit unit) {
        m_openUnit = unit;
    }

    public PriceType getStopPriceType() {
        return m_stopPriceType;
    }

    public void setStopPriceType(PriceType type) {
        m_stopPriceType = type;
    }

    public double getStopOffset() {
        return m_stopOffset;
    }

    public void setStopOffset(double offset) {
        m_stopOffset = offset;
    }

    public Unit getStopUnit() {
        return m_stopUnit;
    }

    public void setStopUnit(Unit unit) {
        m_stopUnit = unit;
    }

    public PriceType getLimitPriceType() {
        return m_limitPriceType;
    }

    public void setLimitPriceType(PriceType type) {
        m_limitPriceType = type;
    }

    public double getLimitOffset() {
        return m_limitOffset;
    }

    public void setLimitOffset(double offset) {
        m_limitOffset = offset;
    }

    public Unit getLimitUnit() {
        return m_limitUnit;
    }

    public void setLimitUnit(Unit unit) {
        m_limitUnit = unit;
    }

    public PriceType getTargetPriceType() {
        return m_targetPriceType;
    }

    public void setTargetPriceType(PriceType type) {
        m_targetPriceType = type;
    }

    public double getTargetOffset() {
        return m_targetOffset;
    }

    public void setTargetOffset(double offset) {
        m_targetOffset = offset;
    }

    public Unit getTargetUnit() {
        return m_targetUnit;
    }

    public void setTargetUnit(Unit unit) {
        m_targetUnit = unit;
    }

    public PriceType getTargetLimitPriceType() {
        return m_targetLimitPriceType;
    }

    public void setTargetLimitPriceType(PriceType type) {
        m_targetLimitPriceType = type;
    }

    public double getTargetLimitOffset() {
        return m_targetLimitOffset;
    }

    public void setTargetLimitOffset(double offset) {
        m_targetLimitOffset = offset;
    }

    public Unit getTargetLimitUnit() {
        return m_targetLimitUnit;
    }

    public void setTargetLimitUnit(Unit unit) {
        m_targetLimitUnit = unit;
    }

    public PriceType getTrailPriceType() {
        return m_trailPriceType;
    }

    public void setTrailPriceType(PriceType type) {
        m_trailPriceType = type;
    }

    public double getTrailOffset() {
        return m_trailOffset;
    }

    public void setTrailOffset(double offset) {
        m_trailOffset = offset;
    }

    public Unit getTrailUnit() {
        return m_trailUnit;
    }

    public void setTrailUnit(Unit unit) {
        m_trailUnit = unit;
    }

    /** Same as setTargetPriceType: the profit taker of a bracket is its target. */
    public void setProfitPriceType(PriceType type) {
        // There is no profit field. setProfitPriceType(x) followed by getTargetPriceType() returns
        // x.
        setTargetPriceType(type);
    }

    /** Same as setTargetOffset. */
    public void setProfitOffset(double offset) {
        // Writes the target offset, so setProfitOffset(2.5) makes getTargetOffset() return 2.5.
        setTargetOffset(offset);
    }

    public double getTrailingAmount() {
        return m_trailingAmount;
    }

    public void setTrailingAmount(double amount) {
        m_trailingAmount = amount;
    }

    public double getRiskAmount() {
        return m_riskAmount;
    }

    public void setRiskAmount(double amount) {
        m_riskAmount = amount;
    }

    public int getOffsetMode() {
        return m_offsetMode;
    }

    public void setOffsetMode(int mode) {
        m_offsetMode = mode;
    }

    public int getOffsetAmount() {
        return m_offsetAmount;
    }

    public void setOffsetAmount(int amount) {
        m_offsetAmount = amount;
    }

    public SizeType getSizeType() {
        return m_sizeType;
    }

    public void setSizeType(SizeType sizeType) {
        m_sizeType = sizeType;
    }

    public int getSize() {
        return m_size;
    }

    public void setSize(int size) {
        m_size = size;
    }

    public ScaleOrderSettings getScaleSettings() {
        // Creating the settings on demand means this getter never returns null.
        // AttachedOrderData.upgrade calls it only for that effect, and later calls return the same
        // instance.
        if (m_scaleSettings == null) {
            m_scaleSettings = new ScaleOrderSettings();
        }
        return m_scaleSettings;
    }

    /** Same as getScaleSettings. */
    public ScaleOrderSettings getAttributes() {
        return getScaleSettings();
    }

    /** @return true when an order is attached: an auto stop, or a scale order */
    public boolean isEnabled() {
        // Goes through getScaleSettings, so a record loaded with no scale values gets an empty set
        // created here rather than failing. For example, kind NONE with empty scale values gives
        // false, and any other kind gives true whatever the scale values are.
        return m_autoStop != AutoStop.NONE || !getScaleSettings().isEmpty();
    }

    /** Orders are attached only where the order's permissions allow it, whenever any is. */
    public boolean requiresPermission() {
        // Asks for permission exactly when isEnabled is true, so a record that attaches nothing
        // needs none.
        return isEnabled();
    }
}
