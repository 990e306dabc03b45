package jclient;

import java.util.Comparator;

/**
 * Sorts by timestamp, oldest first. Distinct entries with equal times are ordered by hash code,
 * then by identity hash code, and compare as equal only if both of those also match.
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
    // equal times: order distinct entries by hash code, then identity hash code
    int h1 = n1.hashCode();
    int h2 = n2.hashCode();
    if (h1 == h2) {
      h1 = System.identityHashCode(n1);
      h2 = System.identityHashCode(n2);
    }
    return h1 > h2 ? 1 : (h1 < h2 ? -1 : 0);
  }

  public int compare(Object x, Object y)
  {
    return compareOrders((Instrument2)x, (Instrument2)y);
  }
}
