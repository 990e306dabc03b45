package com.ib.nia.model.organizer;

/**
 * A node that holds the model parameters of the options below it: the term in years, the
 * interest rate and the borrow rate.
 */
public abstract class ParameterNode extends ParentNode {

  private double term;
  private double interestRate;
  private double borrowRate;

  protected ParameterNode(ParentNode parent, double term) {
    super(parent);
    this.term = term;
  }

  /** @return the years till expiry */
  public double getTerm() {
    return term;
  }

  public void setTerm(double term) {
    this.term = term;
  }

  public double getInterestRate() {
    return interestRate;
  }

  public void setInterestRate(double interestRate) {
    this.interestRate = interestRate;
  }

  public double getBorrowRate() {
    return borrowRate;
  }

  public void setBorrowRate(double borrowRate) {
    this.borrowRate = borrowRate;
  }

  /** Writes the parameters as attributes. */
  protected void writeParameters(RenderingParams out) {
    out.writeAttribute("term", String.valueOf(term));
    out.writeAttribute("rate", String.valueOf(interestRate));
    out.writeAttribute("borrowRate", String.valueOf(borrowRate));
  }
}
