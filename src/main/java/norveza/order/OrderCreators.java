package norveza.order;

import jclient.OrderCreator;

/**
 * The order creators an advanced order column offers at a ladder row. A column that offers none
 * hands out EMPTY, which its callers tell by identity.
 */
public final class OrderCreators
{
  /** No order creators. */
  public static final OrderCreator[] EMPTY = new OrderCreator[0];

  private OrderCreators()
  {
  }
}
