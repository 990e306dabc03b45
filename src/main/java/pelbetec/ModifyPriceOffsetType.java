package pelbetec;

import jfix.OffsetUnitsType;

/**
 * The unit of the offset of a modify price row: an amount in price, a number of ticks, or a
 * percent of the price. The constants stand in the order of the offset units of the update prices
 * settings, so a stored unit code is the ordinal.
 */
public enum ModifyPriceOffsetType {
    AMOUNT(OffsetUnitsType.AMOUNT),
    TICKS(OffsetUnitsType.TICKS),
    PERCENT(OffsetUnitsType.PERCENT);

    private final OffsetUnitsType units;

    ModifyPriceOffsetType(OffsetUnitsType units) {
        this.units = units;
    }

    /**
     * The translated name shown in the offset combo.
     */
    @Override
    public String toString() {
        return units.toString();
    }
}
