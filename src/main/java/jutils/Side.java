package jutils;

/** The side of an order, with its FIX code. */
public enum Side {
    BUY("1", "Buy"),
    SELL("2", "Sell"),
    SELL_SHORT("5", "Sell short");

    private final String code;
    private final String displayName;

    Side(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The side of a FIX code, or null. */
    public static Side fromCode(String code) {
        Side[] all = values();
        for (int i = 0; i < all.length; i++) {
            if (all[i].code.equals(code)) {
                return all[i];
            }
        }
        return null;
    }
}
