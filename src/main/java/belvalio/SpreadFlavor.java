package belvalio;

import jclient.AppContext;
import jclient.Instrument2;

/**
 * The kind of spreads a spread trader builds: between futures months, or between options.
 */
public enum SpreadFlavor {
    FUTURES_SPREADS,
    OPTIONS_SPREADS;

    /** The flavor a spread trader opens with when no contract is given. */
    public static final SpreadFlavor DEFAULT = OPTIONS_SPREADS;

    /** Futures spread between the months of a future; options spreads for every other contract. */
    public static SpreadFlavor of(Instrument2 instrument) {
        return instrument != null && Instrument2.FUTURE_CODE.equals(instrument.getSecTypeCode())
            ? FUTURES_SPREADS : OPTIONS_SPREADS;
    }

    /** Opens the spread trader of the contract's flavor on the contract. */
    public static void apply(AppContext context, Instrument2 instrument) {
        context.getTabFactory().openSpreadTrader(of(instrument), instrument);
    }

    /** Opens the spread trader of the default flavor on no contract. */
    public static void applyDefault(AppContext context) {
        context.getTabFactory().openSpreadTrader(DEFAULT, Instrument2.NONE);
    }
}
