/*
 * Orders contracts by expiry date, then strike, then security type, putting a stock ahead of other
 * types. Contracts of the same type are then ordered by ticker and by right. Only code inside the
 * class can create one, as its only constructor is private.
 */
package jalrorio;

import java.util.Comparator;

import syvivio.SecTypes;

import elrelin.Contract;

import jutils.TextUtil;

class SecurityComparator implements Comparator {

  private SecurityComparator() {
  }

  public int compareOptions(Contract s1, Contract s2) {
    int tc = TextUtil.sortableDate(s1.getExpiry()).compareTo(TextUtil.sortableDate(s2.getExpiry()));
    if (tc != 0) return tc;

    float x1 = s1.getStrike();
    float x2 = s2.getStrike(); 
    tc = (x1 < x2) ? -1 : ( x1==x2 ? 0 : 1);
    if (tc < 0) return -1;

    x1 = s1.getStrike();
    x2 = s2.getStrike(); 
    tc = (x1 > x2) ? 1 : ( x1==x2 ? 0 : -1);
    if (tc > 0) return 1;

    tc = s1.getSecType().compareTo(s2.getSecType());
    if (tc == 0)  {
      String tickerA = s1.getTicker();
      // A null ticker compares as empty.
      if (tickerA == null) tickerA = "";
      String tickerB = s2.getTicker();
      if (tickerB == null) tickerB = "";
      tc = tickerA.compareTo(tickerB);
      if (tc == 0)  {
        // The larger right value sorts first.
        tc = (s1.getRight() < s2.getRight()) ? 1 :
           (s1.getRight() > s2.getRight()) ? -1 : 0; 
      }
    }
    else {
      // The types differ here: a stock sorts first; otherwise the type comparison decides.
      if (SecTypes.isStock(s1.getSecType())) {
        return -1;
      }
      if (SecTypes.isStock(s2.getSecType())) {
        return 1;
      }
    }
    return tc;
  }

  public int compare(Object o1, Object o2) {
    return compareOptions((Contract) o1, (Contract) o2);
  }

}
