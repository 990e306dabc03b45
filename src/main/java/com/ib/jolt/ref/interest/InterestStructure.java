package com.ib.jolt.ref.interest;

import java.util.Calendar;
import java.util.List;

import com.ib.jolt.ref.time.Expiry;

/**
 * The interest rates of a currency by term: the rates of its curve at their expiries, seen
 * from one day, with straight lines between them and the nearest rate beyond them.
 */
public class InterestStructure {

  private final double[] terms;
  private final double[] rates;

  /**
   * @param curve the rates by expiry
   * @param today the day the terms are counted from
   */
  public InterestStructure(InterestCurve curve, Calendar today) {
    List<Expiry> expiries = curve.getExpiries();
    terms = new double[expiries.size()];
    rates = new double[expiries.size()];
    for (int i = 0; i < terms.length; i++) {
      terms[i] = Expiry.getYearsTillExpiry(today, expiries.get(i));
      rates[i] = curve.getRate(expiries.get(i)).doubleValue();
    }
  }

  /**
   * @param term years from today
   * @return the rate for the term, NaN when the curve holds none
   */
  public double getRate(double term) {
    if (terms.length == 0) {
      return Double.NaN;
    }
    if (term <= terms[0]) {
      return rates[0];
    }
    for (int i = 1; i < terms.length; i++) {
      if (term <= terms[i]) {
        double share = (term - terms[i - 1]) / (terms[i] - terms[i - 1]);
        return rates[i - 1] + share * (rates[i] - rates[i - 1]);
      }
    }
    return rates[terms.length - 1];
  }
}
