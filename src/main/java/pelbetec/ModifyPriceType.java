package pelbetec;

import ji18n.Language;

/**
 * The market price a modify price row sets the new order price from. The constants stand in the
 * order of the price type codes of the update prices settings: buys default to 0 (the bid) and
 * sells to 1 (the ask).
 */
public enum ModifyPriceType {
    BID("Bid"),
    ASK("Ask"),
    LAST("Last"),
    MIDPOINT("Midpoint");

    private final String labelKey;

    ModifyPriceType(String labelKey) {
        this.labelKey = labelKey;
    }

    /**
     * The translated name shown in the price type combo.
     */
    @Override
    public String toString() {
        return Language.get(labelKey);
    }
}
