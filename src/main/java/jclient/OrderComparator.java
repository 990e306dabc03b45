package jclient;

import java.util.Comparator;

/**
 * Sorts by timestamp, oldest first. It returns 0 only for the same instance, so distinct entries
 * with equal times are never equal.
 */
class OrderComparator
  implements Comparator
{
  public int compareOrders(Instrument2 n1, Instrument2 n2)
  {
    if (n1.getTimestamp() > n2.getTimestamp()) {
      return 1;
    }
    if (n1.getTimestamp() < n2.getTimestamp()) {
      return -1;
    }
    if (n1 == n2) {
      return 0;
    }
    // equal times: order distinct entries by hash code
    return n1.hashCode() > n2.hashCode() ? 1 : -1;
  }

  public int compare(Object x, Object y)
  {
    return compareOrders((Instrument2)x, (Instrument2)y);
  }
}
