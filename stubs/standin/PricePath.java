package standin;

/**
 * STAND-IN trading server (not the real one): the price path of each instrument, a function of
 * time that the server computes the same way for every question (a quote now, a bar of last
 * month). Stocks, indices, currencies and bonds move around their reference price by waves of
 * periods from two minutes to a year plus a small move each second, scaled by their volatility; a
 * future follows its underlying with carry; an option is worth its Black-Scholes value on its
 * underlying's path. Trade sizes and volume come from a hash of the instrument and the minute.
 */
public class PricePath {
    /** The yearly interest rate for carry and option values. */
    public static final double RATE = 0.03;
    private static final double YEAR_SECONDS = 365.25 * 24 * 3600;
    private static final double PERIODS[] = {120, 900, 3600, 6 * 3600, 2 * 86400, 10 * 86400, 60 * 86400, YEAR_SECONDS};
    /**
     * How much livelier the waves shorter than a day are than the yearly volatility says, so that
     * quotes move on screen; the longer waves keep to it, so the level stays near its reference.
     */
    private static final double LIVELINESS = 3;

    private final Instruments instruments;

    public PricePath(Instruments instruments) {
        this.instruments = instruments;
    }

    /** The price of the instrument at the time (milliseconds), rounded to its tick. */
    public double price(Instrument instrument, long millis) {
        return round(instrument, rawPrice(instrument, millis));
    }

    private double rawPrice(Instrument instrument, long millis) {
        String type = instrument.getSecType();
        Instrument underlying = instrument.getUnderlying() == 0 ? null : instruments.get(instrument.getUnderlying());
        if (underlying != null && "OPT".equals(type)) {
            double s = rawPrice(underlying, millis);
            double t = Math.max(yearsTo(instrument.getExpiry(), millis), 1.0 / 365);
            double vol = instrument.getDouble("vol", underlying.getDouble("vol", 0.25));
            return Math.max(blackScholes("C".equals(instrument.getRight()), s, instrument.getStrike(), t, vol), instrument.getTick());
        }
        if (underlying != null) {
            double t = Math.max(yearsTo(instrument.getExpiry(), millis), 0);
            return rawPrice(underlying, millis) * Math.exp(RATE * t);
        }
        double base = instrument.getDouble("price", 100);
        double vol = instrument.getDouble("vol", 0.2);
        double seconds = millis / 1000.0;
        double move = 0;
        for (int i = 0; i < PERIODS.length; i++) {
            double phase = 2 * Math.PI * unit(instrument.getConid(), i);
            move += vol * (PERIODS[i] < 86400 ? LIVELINESS : 1) * Math.sqrt(PERIODS[i] / YEAR_SECONDS) * Math.sin(2 * Math.PI * seconds / PERIODS[i] + phase);
        }
        long second = (long) Math.floor(seconds);
        move += vol * LIVELINESS * Math.sqrt(30 / YEAR_SECONDS) * (unit(instrument.getConid(), second) - 0.5);
        return base * Math.exp(move);
    }

    /** The option's value now at the yearly volatility (a fraction), its underlying where the path has it. */
    public double optionValue(Instrument option, double vol, long millis) {
        Instrument underlying = instruments.get(option.getUnderlying());
        double t = Math.max(yearsTo(option.getExpiry(), millis), 1.0 / 365);
        return round(option, Math.max(blackScholes("C".equals(option.getRight()), rawPrice(underlying, millis), option.getStrike(), t, vol), option.getTick()));
    }

    /**
     * The yearly volatility (a fraction) at which the option's Black-Scholes value on its
     * underlying's path now is the price, found by bisection; NaN where no volatility gives it.
     */
    public double impliedVolatility(Instrument option, double price, long millis) {
        double s = rawPrice(instruments.get(option.getUnderlying()), millis);
        double t = Math.max(yearsTo(option.getExpiry(), millis), 1.0 / 365);
        boolean call = "C".equals(option.getRight());
        double low = 0.001;
        double high = 5;
        if (price <= blackScholes(call, s, option.getStrike(), t, low) || price >= blackScholes(call, s, option.getStrike(), t, high)) {
            return Double.NaN;
        }
        for (int i = 0; i < 50; i++) {
            double mid = (low + high) / 2;
            if (blackScholes(call, s, option.getStrike(), t, mid) < price) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return (low + high) / 2;
    }

    /** The price rounded to the instrument's tick. */
    public static double round(Instrument instrument, double price) {
        double tick = instrument.getTick();
        return Math.round(price / tick) * tick;
    }

    /** Open, high, low and close of the path from start to end (milliseconds), sampled at most 240 times. */
    public double[] bar(Instrument instrument, long start, long end) {
        long step = Math.max(1000, (end - start) / 240);
        double open = price(instrument, start);
        double high = open;
        double low = open;
        double close = open;
        for (long t = start + step; t < end; t += step) {
            close = price(instrument, t);
            high = Math.max(high, close);
            low = Math.min(low, close);
        }
        return new double[] {open, high, low, close};
    }

    /** The shares (contracts) traded in the minute that holds the time. */
    public long minuteVolume(Instrument instrument, long millis) {
        long minute = millis / 60000;
        double base = instrument.getDouble("volume", "STK".equals(instrument.getSecType()) ? 20000 : 500);
        return Math.round(base * (0.3 + 1.4 * unit(instrument.getConid() + 7777, minute)));
    }

    /** The volume traded from start to end (milliseconds), minute by minute. */
    public long volume(Instrument instrument, long start, long end) {
        long total = 0;
        for (long t = start; t < end; t += 60000) {
            long part = Math.min(60000, end - t);
            total += minuteVolume(instrument, t) * part / 60000;
        }
        return total;
    }

    /** The size of a trade at the time: 1 to 10 lots of 100 shares, or 1 to 10 contracts. */
    public int tradeSize(Instrument instrument, long millis) {
        int lot = "STK".equals(instrument.getSecType()) ? 100 : 1;
        return lot * (1 + (int) (10 * unit(instrument.getConid() + 3333, millis / 1000)));
    }

    /** Half the bid-ask spread at the time: one to three ticks. */
    public double halfSpread(Instrument instrument, long millis) {
        return instrument.getTick() * (1 + (int) (3 * unit(instrument.getConid() + 5555, millis / 1000)));
    }

    /** Years from the time to the end of the expiry day (yyyyMMdd); 0 with no expiry. */
    public static double yearsTo(String expiry, long millis) {
        if (expiry == null) {
            return 0;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(expiry.substring(0, 4)), Integer.parseInt(expiry.substring(4, 6)) - 1,
                Integer.parseInt(expiry.substring(6, 8)), 16, 0);
        return (c.getTimeInMillis() - millis) / 1000.0 / YEAR_SECONDS;
    }

    /** The Black-Scholes value of a European option. */
    public static double blackScholes(boolean call, double s, double k, double t, double vol) {
        double d1 = (Math.log(s / k) + (RATE + vol * vol / 2) * t) / (vol * Math.sqrt(t));
        double d2 = d1 - vol * Math.sqrt(t);
        double discount = Math.exp(-RATE * t);
        return call ? s * cdf(d1) - k * discount * cdf(d2) : k * discount * cdf(-d2) - s * cdf(-d1);
    }

    /** The standard normal distribution function (Abramowitz and Stegun 26.2.17). */
    public static double cdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        double p = 1 - Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
        return x >= 0 ? p : 1 - p;
    }

    /** A number in [0, 1) that depends only on the two keys. */
    static double unit(long a, long b) {
        long z = a * 0x9E3779B97F4A7C15L + b;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 53);
    }
}
