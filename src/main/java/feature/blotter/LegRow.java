package feature.blotter;

import elrelin.Contract;

import jalrorio.Leg;

/**
 * One row of the leg table of the order edit dialog: a leg of the combo with the quantity and the
 * price that the user gives it. Integer.MAX_VALUE and Double.MAX_VALUE mark a quantity or price
 * not entered; a leg starts with its own quantity and no price.
 */
class LegRow {
  private final Leg leg;
  private int quantity;
  private double price = Double.MAX_VALUE;

  LegRow(Leg leg) {
    this.leg = leg;
    this.quantity = leg.getQuantity();
  }

  Leg getLeg() {
    return leg;
  }

  Contract getContract() {
    return leg.getContract();
  }

  /** A buy leg has side '1'. */
  boolean isBuy() {
    return leg.getSide() == '1';
  }

  int getQuantity() {
    return quantity;
  }

  void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  double getPrice() {
    return price;
  }

  void setPrice(double price) {
    this.price = price;
  }
}
