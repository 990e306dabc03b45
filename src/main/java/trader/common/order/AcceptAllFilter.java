/*
 * Column filter that accepts every order; OrderTab.wrap uses it so no order is filtered out.
 */
package trader.common.order;

import jclient.Order;

class AcceptAllFilter implements ColumnFilter {

  @Override
  public boolean accept(Order order) {

    return true;
  }
};
