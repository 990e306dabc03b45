package com.ib.support.indicator;

/**
 * The kind of one indicator input: the contract's bars, or another indicator whose output is
 * shown on the chart or kept hidden.
 */
public class InputDescriptor {

    public static final InputDescriptor CONTRACT = new InputDescriptor(false, true);
    public static final InputDescriptor SHOWN_INDICATOR = new InputDescriptor(true, true);
    public static final InputDescriptor HIDDEN_INDICATOR = new InputDescriptor(true, false);

    private final boolean indicator;
    private final boolean show;

    private InputDescriptor(boolean indicator, boolean show) {
        this.indicator = indicator;
        this.show = show;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public boolean isContract() {
        return !indicator;
    }

    /** @return true when the input is drawn on the chart as well */
    public boolean show() {
        return show;
    }

    public String toString() {
        return indicator ? (show ? "SHOWN_INDICATOR" : "HIDDEN_INDICATOR") : "CONTRACT";
    }
}
