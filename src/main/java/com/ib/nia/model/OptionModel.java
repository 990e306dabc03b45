package com.ib.nia.model;

import java.util.Calendar;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.dividend.DividendStructure;
import com.ib.nia.control.ControlState;
import com.ib.nia.model.data.Greeks;

/**
 * The option model of a chain: the value of a European call or put by Black-Scholes with a cost
 * of carry. The underlying grows at the interest rate less the dividend yield and the borrow rate;
 * the present value of the discrete dividends within the term is taken off its price. An option
 * on a future takes the interest rate as its dividend yield, so that it is valued as by Black's
 * model.
 */
public class OptionModel {

  /** computePrice computes the value only. */
  public static final int MODE_PRICE = 0;
  /** computePrice computes the value and the greeks. */
  public static final int MODE_GREEKS = 1;

  private double underlyingPrice = Double.NaN;
  private double forwardValue = Double.NaN;
  private double term;
  private double interestRate;
  private double dividendYield;
  private double borrowRate;
  private double volatility;
  private double optionPrice = Double.NaN;
  private OptionContract.Right right = OptionContract.Right.CALL;
  private DividendStructure dividendStructure = DividendStructure.EMPTY;
  private int mode = MODE_PRICE;
  private Greeks greeks = new Greeks(Double.NaN, Double.NaN, Double.NaN);
  private final VolatilitySolver solver = new VolatilitySolver(this);

  /**
   * @return the option's value with the model's parameters; in greeks mode the greeks are
   *         computed too. NaN when the underlying price or the strike is missing.
   */
  public double computePrice() {
    double t = Math.max(term, 0);
    double spot = underlyingPrice - dividendStructure.getPresentValue(today(), interestRate, t);
    double strike = forwardValue;
    double carry = interestRate - dividendYield - borrowRate;
    double growth = Math.exp((carry - interestRate) * t);
    double discount = Math.exp(-interestRate * t);
    boolean call = right == OptionContract.Right.CALL;
    double price;
    double delta;
    double gamma = 0;
    double vega = 0;
    if (spot <= 0 || strike <= 0 || volatility <= 0 || t == 0) {
      double forward = spot * growth;
      price = Math.max(call ? forward - strike * discount : strike * discount - forward, 0);
      boolean inTheMoney = call ? forward > strike * discount : forward < strike * discount;
      delta = inTheMoney ? (call ? growth : -growth) : 0;
    }
    else {
      double root = volatility * Math.sqrt(t);
      double d1 = (Math.log(spot / strike) + (carry + volatility * volatility / 2) * t) / root;
      double d2 = d1 - root;
      if (call) {
        price = spot * growth * cnd(d1) - strike * discount * cnd(d2);
        delta = growth * cnd(d1);
      }
      else {
        price = strike * discount * cnd(-d2) - spot * growth * cnd(-d1);
        delta = growth * (cnd(d1) - 1);
      }
      gamma = growth * pdf(d1) / (spot * root);
      vega = spot * growth * pdf(d1) * Math.sqrt(t);
    }
    if (mode == MODE_GREEKS) {
      greeks = new Greeks(delta, gamma, vega);
    }
    return price;
  }

  private static Calendar today() {
    Calendar c = Calendar.getInstance();
    c.setTime(ControlState.getInstance().getDate());
    return c;
  }

  private static double pdf(double x) {
    return Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
  }

  /** The cumulative normal distribution, with the error of its rational approximation under 1e-7. */
  static double cnd(double x) {
    double k = 1 / (1 + 0.2316419 * Math.abs(x));
    double poly = k * (0.319381530 + k * (-0.356563782 + k * (1.781477937 + k * (-1.821255978 + k * 1.330274429))));
    double tail = pdf(x) * poly;
    return x >= 0 ? 1 - tail : tail;
  }

  /** @return the greeks of the last computation in greeks mode */
  public Greeks getGreeks() {
    return greeks;
  }

  public VolatilitySolver getSolver() {
    return solver;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public double getUnderlyingPrice() {
    return underlyingPrice;
  }

  public void setUnderlyingPrice(double underlyingPrice) {
    this.underlyingPrice = underlyingPrice;
  }

  /** The strike: the value the underlying is delivered at when the option is exercised. */
  public void setForwardValue(double forwardValue) {
    this.forwardValue = forwardValue;
  }

  /** @param term the years till expiry */
  public void setTerm(double term) {
    this.term = term;
  }

  public void setInterestRate(double interestRate) {
    this.interestRate = interestRate;
  }

  public void setDividendYield(double dividendYield) {
    this.dividendYield = dividendYield;
  }

  public void setBorrowRate(double borrowRate) {
    this.borrowRate = borrowRate;
  }

  public void setDividendStructure(DividendStructure dividendStructure) {
    this.dividendStructure = dividendStructure;
  }

  public double getVolatility() {
    return volatility;
  }

  public void setVolatility(double volatility) {
    this.volatility = volatility;
  }

  public void setRight(OptionContract.Right right) {
    this.right = right;
  }

  /** @return the option price that the solver solves the volatility for */
  public double getOptionPrice() {
    return optionPrice;
  }

  public void setOptionPrice(double optionPrice) {
    this.optionPrice = optionPrice;
  }
}
