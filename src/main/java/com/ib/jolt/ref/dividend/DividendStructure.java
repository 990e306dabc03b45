package com.ib.jolt.ref.dividend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.ib.jolt.ref.time.Expiry;

/**
 * The dividends an underlying pays, by ex-date. Option models take their present value off the
 * underlying's price.
 */
public class DividendStructure {

  /** No dividends. */
  public static final DividendStructure EMPTY = new DividendStructure(Collections.<Dividend>emptyList());

  private final List<Dividend> dividends;

  public DividendStructure(List<Dividend> dividends) {
    this.dividends = new ArrayList<Dividend>(dividends);
  }

  /**
   * @param today the day the value is taken at
   * @param rate the interest rate the dividends are discounted with
   * @param term the years the dividends are counted for
   * @return the value today of the dividends that go ex after today, within the term
   */
  public double getPresentValue(Calendar today, double rate, double term) {
    double value = 0;
    for (Dividend d : dividends) {
      double t = Expiry.getYearsTillExpiry(today, d.getExDate());
      if (t > 0 && t <= term) {
        value += d.getAmount() * Math.exp(-rate * t);
      }
    }
    return value;
  }
}
