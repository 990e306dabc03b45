package feature.combo.arbitrage;

import java.text.ParseException;

import jclient.Instrument2;

import jmarketrules.MarketRules;

import belvalio.IPriceFormatter;

/**
 * Shows combo prices relative to the merger target kept with the legs: format subtracts it and
 * parse adds it back, so a parsed display value returns to the raw price.
 */
public class MergerArbComboFormatter implements IPriceFormatter {
    private final Instrument2 instrument;

    public MergerArbComboFormatter(Instrument2 client) {
        this.instrument = client;
    }

    public boolean allowsNegative() {
        return false;
    }

    public String format(double value, MarketRules rules) {
        return rules.formatPrice(adjustForCombo(value, rules), this.instrument.getTickSize(), this.instrument.getLotSize(), this.instrument.getFormatDigits());
    }

    /**
     * Example: a raw value of 52.0 with a target of 50.0 is shown as 2.0.
     */
    public double adjustForCombo(double value, MarketRules rules) {
        return value - this.instrument.getLegs().getParams().getTarget();
    }

    public boolean isRounded() {
        return false;
    }

    public Number parse(String str) throws ParseException {
        double offset = this.instrument.getLegs().getParams().getTarget();
        return new Double(Double.parseDouble(str) + offset);
    }
}
