/*
 * Pair of strings that stores null as empty, so pairs built from null and from "" compare equal.
 * hashCode sums the two hashes, which matches equals.
 */
package jfix;

class StringPair {
  String first;
  String second;

  StringPair(String f, String s) {
    super();
    first = normalize(f);
    second = normalize(s);
  }

  String normalize(String s) {
    return (s != null) ? s : "";
  }

  @Override
  public boolean equals(Object o) {
    StringPair p = (StringPair)o;
    return first.equals(p.first) ? second.equals(p.second) : false;
  }

  @Override
  public int hashCode() {
    return first.hashCode() + second.hashCode();
  }
}
