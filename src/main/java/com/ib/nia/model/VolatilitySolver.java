package com.ib.nia.model;

/**
 * Solves the volatility at which the model values the option at its option price: Newton steps
 * on the vega, kept within a bracket that halves where a step leaves it. The model's volatility
 * and mode are restored afterwards.
 */
public class VolatilitySolver {

  /** The highest volatility solved for. */
  static final double MAX_VOLATILITY = 5.0;
  private static final double PRICE_TOLERANCE = 1e-8;
  private static final int MAX_STEPS = 100;

  private final OptionModel model;

  VolatilitySolver(OptionModel model) {
    this.model = model;
  }

  /**
   * @param guess the volatility to start from; NaN or one out of range starts in the middle
   * @return the volatility, 0 for a price at the option's value without volatility, NaN for a
   *         price no volatility gives
   */
  public double solve(double guess) {
    double target = model.getOptionPrice();
    if (Double.isNaN(target)) {
      return Double.NaN;
    }
    double savedVolatility = model.getVolatility();
    int savedMode = model.getMode();
    try {
      double low = 0;
      double high = MAX_VOLATILITY;
      double lowPrice = priceAt(low);
      if (Double.isNaN(lowPrice) || target < lowPrice - PRICE_TOLERANCE || target > priceAt(high) + PRICE_TOLERANCE) {
        return Double.NaN;
      }
      if (target <= lowPrice + PRICE_TOLERANCE) {
        return 0;
      }
      double vol = (guess > 0 && guess < high) ? guess : high / 2;
      for (int i = 0; i < MAX_STEPS; i++) {
        model.setMode(OptionModel.MODE_GREEKS);
        model.setVolatility(vol);
        double diff = model.computePrice() - target;
        if (Math.abs(diff) < PRICE_TOLERANCE) {
          return vol;
        }
        if (diff > 0) {
          high = vol;
        }
        else {
          low = vol;
        }
        double vega = model.getGreeks().getVega();
        double next = vega > 0 ? vol - diff / vega : Double.NaN;
        vol = (next > low && next < high) ? next : (low + high) / 2;
      }
      return vol;
    }
    finally {
      model.setVolatility(savedVolatility);
      model.setMode(savedMode);
    }
  }

  private double priceAt(double volatility) {
    model.setMode(OptionModel.MODE_PRICE);
    model.setVolatility(volatility);
    return model.computePrice();
  }
}
