/*
 * Pairs the text shown to the user with a separate string used for ordering, equality and hashing;
 * both come from the contract's instrument type or are given directly.
 */
package jalrorio;

import jfix.FixSecurity;

import elrelin.Contract;

import jutils.TextUtil;

/**
 *
 *  Wrapper class in order to have the sort key
 *  separated from the displayed String content
 *
 */

final class SortKey implements Comparable {

  private String sortKey;
  private final String displayText;

  public SortKey(Contract c, boolean fraction) {

    // fraction selects the fraction variants of both the key and the text.
    if (fraction) {
      sortKey = c.getInstrumentType().fractionSortKey(c);
      displayText = c.getInstrumentType().fractionDisplayText(c);
    }
    else {
      sortKey = c.getInstrumentType().sortKey((FixSecurity) c);
      displayText = c.getInstrumentType().displayText(c);
    }
  }

  public SortKey(String sortKey, String displayText) {
    this.sortKey = sortKey;
    this.displayText = displayText;
  }

  /**
   * A null argument returns 1, so null sorts before any key.
   */
  public int compareSortKey(SortKey o) {
    if (o == null)
      return 1;

    return sortKey.compareTo(o.sortKey);
  }

  @Override
  public String toString() {
    return displayText;
  }

  @Override
  public int hashCode() {
    // Equality and hashing use only the sort key, so two keys with equal sort keys but different
    // display text count as equal.
    return sortKey.hashCode();
  }

  @Override
  public boolean equals(Object obj) {

    if (obj == null)
      return false;

    if (! (obj instanceof SortKey))
      return false;

    return (TextUtil.equalsNullSafe(sortKey, ((SortKey)obj).sortKey));
  }

  public int compareTo(Object obj) {
    return compareSortKey((SortKey)obj);
  }

}
