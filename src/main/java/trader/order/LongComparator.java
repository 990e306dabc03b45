/*
 * Orders boxed Long values numerically for use as a raw Comparator.
 */
package trader.order;

import java.util.Comparator;

class LongComparator implements Comparator
{
  public int compareValues(Long l1, Long l2)
  {
    return Long.compare(l1.longValue(), l2.longValue());
  }

  public int compare(Object o1, Object o2)
  {
    // A non-Long argument throws ClassCastException and null fails on unboxing.
    return compareValues((Long) o1, (Long) o2);
  }
}
