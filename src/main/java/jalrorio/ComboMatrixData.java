package jalrorio;

import jfix.LastQuote;

/**
 * The data of a combination instrument that the charts need: its legs and its last quote.
 */
public class ComboMatrixData {
    private final ComboLegs legs;
    private LastQuote quote;

    public ComboMatrixData(ComboLegs legs, LastQuote quote) {
        this.legs = legs;
        this.quote = quote;
    }

    public ComboLegs getLegs() {
        return legs;
    }

    public LastQuote getQuote() {
        return quote;
    }

    public void setQuote(LastQuote quote) {
        this.quote = quote;
    }
}
