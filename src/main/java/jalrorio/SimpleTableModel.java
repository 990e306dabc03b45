package jalrorio;

import jclient.Order;

/**
 * Leg table model built with column set 0 that never allows short sales.
 */
public class SimpleTableModel extends LegTableModel {

  public SimpleTableModel(Order q) {
    super(q, LegTableModel.createColumns(q,0));
  }

  @Override
  public boolean allowsShortSale() {
    return false;
  }

}
