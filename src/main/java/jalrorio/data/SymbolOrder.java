package jalrorio.data;

import java.util.Comparator;

/**
 * Order of local symbols in the combination lists: shorter symbols first (the near contracts of a
 * root), then alphabetical; nulls last.
 */
class SymbolOrder implements Comparator {

  public int compare(Object o1, Object o2)
  {
    String s1 = (String) o1;
    String s2 = (String) o2;
    if (s1 == null)
      return s2 == null ? 0 : 1;
    if (s2 == null)
      return -1;
    if (s1.length() != s2.length())
      return s1.length() - s2.length();
    return s1.compareTo(s2);
  }
}
