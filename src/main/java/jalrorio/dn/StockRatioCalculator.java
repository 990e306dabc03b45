package jalrorio.dn;

import java.util.Calendar;

import jclient.Instrument2;
import jclient.PriceMath;
import jutils.AdjustmentSettings;
import jutils.Callback;
import optionmodel.OptionModel;

/**
 * Works out the stock ratio of a delta-neutral stock and option combination: the shares that
 * hedge one option contract, its delta by the option model times the contract's multiplier
 * (delta 0.45 of a 100-share option gives 45). The ratio is 0 while a figure it needs (the
 * option model, the underlying's price, the option's implied volatility) is not known.
 */
public class StockRatioCalculator {

    /** Relative step of the underlying's price over which the delta is measured. */
    private static final double STEP = 0.001;

    private boolean busy;
    private int ratio;

    /** Whether no calculation is running, so a new one may start. */
    public synchronized boolean isIdle() {
        return !this.busy;
    }

    /** The ratio of the last calculation. */
    public synchronized int getRatio() {
        return this.ratio;
    }

    /**
     * Calculates the ratio of the option, then tells the callback.
     */
    public void calculate(Instrument2 option, Callback done) {
        synchronized (this) {
            this.busy = true;
        }
        try {
            int result = computeRatio(option);
            synchronized (this) {
                this.ratio = result;
            }
        } finally {
            synchronized (this) {
                this.busy = false;
            }
        }
        done.callback(this);
    }

    private static int computeRatio(Instrument2 option) {
        OptionModel model = option == null ? null : option.getOptionModel();
        Instrument2 underlying = option == null ? null : option.getUnderlying();
        Double volatility = option == null ? null : option.getVolatilityData();
        double spot = underlying == null ? PriceMath.NO_PRICE : underlying.getPrice();
        double tau = yearsToExpiry(option == null ? "" : option.getExpiry());
        if (model == null || volatility == null || !PriceMath.isPriceSet(spot) || spot <= 0 || tau <= 0
                || option.getStrike() <= 0) {
            AdjustmentSettings.log("StockRatioCalculator: no delta for " + option);
            return 0;
        }
        boolean call = option.getRight() != null && option.getRight().startsWith("C");
        double up = model.price(spot * (1 + STEP), option.getStrike(), tau, volatility.doubleValue(), call);
        double down = model.price(spot * (1 - STEP), option.getStrike(), tau, volatility.doubleValue(), call);
        if (Double.isNaN(up) || Double.isNaN(down)) {
            return 0;
        }
        double delta = (up - down) / (2 * spot * STEP);
        int multiplier = option.getMultiplier() > 0 ? option.getMultiplier() : 100;
        return (int) Math.round(Math.abs(delta) * multiplier);
    }

    /** The years left to the expiry (yyyyMMdd, or yyyyMM for the month's end); 0 without one. */
    private static double yearsToExpiry(String expiry) {
        if (expiry == null || expiry.length() < 6) {
            return 0;
        }
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(Integer.parseInt(expiry.substring(0, 4)), Integer.parseInt(expiry.substring(4, 6)) - 1, 1);
        if (expiry.length() >= 8) {
            end.set(Calendar.DAY_OF_MONTH, Integer.parseInt(expiry.substring(6, 8)));
        } else {
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return Math.max(0, (end.getTimeInMillis() - System.currentTimeMillis()) / (365.25 * 24 * 3600 * 1000));
    }
}
