/*
 * Translates product codes between single chars, labels read from Tags, and numeric types, and
 * picks the lower-priority of two codes. Over the eight known codes, labelOf/codeOf and
 * codeFromNumber/numberOf are inverse pairs. Unknown input gives '?' or "???", except that
 * numberOf gives 7 for an unknown char, which codeFromNumber maps back to '?'.
 */
package jfix;

import trader.common.tag.Tags;

public class ProductCode {
  public static final char UNKNOWN_CHAR = '?';
  public static final char CODE_B = 'b';
  public static final char CODE_C = 'c';
  public static final char CODE_F = 'f';
  public static final char CODE_M = 'm';
  public static final char CODE_N = 'n';
  public static final char CODE_Y = 'y';
  public static final char CODE_V = 'v';
  public static final char CODE_P = 'p';

  static final String UNKNOWN_LABEL = "???";
  /**
   * Labels are read once at class load; if two were equal, codeOf would return the first match in
   * its check order.
   */
  static final String LABEL_B = Tags.LABEL_B.getValue();
  static final String LABEL_C = Tags.LABEL_C.getValue();
  static final String LABEL_F = Tags.LABEL_F.getValue();
  static final String LABEL_M = Tags.LABEL_M.getValue();
  static final String LABEL_N = Tags.LABEL_N.getValue();
  static final String LABEL_Y = Tags.LABEL_Y.getValue();
  static final String LABEL_V = Tags.LABEL_V.getValue();
  static final String LABEL_P = Tags.LABEL_P.getValue();

  public static String labelOf(char code) {
    switch (code) {
      case CODE_B:
        return LABEL_B;
      case CODE_C:
        return LABEL_C;
      case CODE_F:
        return LABEL_F;
      case CODE_M:
        return LABEL_M;
      case CODE_N:
        return LABEL_N;
      case CODE_Y:
        return LABEL_Y;
      case CODE_V:
        return LABEL_V;
      case CODE_P:
        return LABEL_P;
    }
    return UNKNOWN_LABEL;
  }

  public static char codeOf(String s) {
    if (s == null) return UNKNOWN_CHAR;
    if (s.equals(LABEL_B)) return CODE_B;
    if (s.equals(LABEL_C)) return CODE_C;
    if (s.equals(LABEL_F)) return CODE_F;
    if (s.equals(LABEL_M)) return CODE_M;
    if (s.equals(LABEL_N)) return CODE_N;
    if (s.equals(LABEL_Y)) return CODE_Y;
    if (s.equals(LABEL_V)) return CODE_V;
    if (s.equals(LABEL_P)) return CODE_P;
    return UNKNOWN_CHAR;
  }

  /**
   * Numbers 6 and 7 have no code, so either gives '?'.
   */
  public static char codeFromNumber(int type) {
    switch (type) {
      case -1:
        return CODE_P;
      case 0:
        return CODE_C;
      case 1:
        return CODE_F;
      case 2:
        return CODE_B;
      case 3:
        return CODE_M;
      case 4:
        return CODE_N;
      case 5:
        return CODE_Y;
      case 8:
        return CODE_V;
    }
    return UNKNOWN_CHAR;
  }

  public static int numberOf(char code) {
    switch (code) {
      case CODE_C:
        return 0;
      case CODE_F:
        return 1;
      case CODE_B:
        return 2;
      case CODE_M:
        return 3;
      case CODE_N:
        return 4;
      case CODE_Y:
        return 5;
      case CODE_V:
        return 8;
      case CODE_P:
        return -1;
    }
    return 7;
  }

  /**
   * Returns the code with the smaller priority, and c1 on a tie. Example: 'c' (6) against 'y' (1)
   * gives 'y'; 'v' against 'p' (both 0) gives 'v'.
   */
  public static char lowerPriority(char c1, char c2) {
    int p1 = priority(c1);
    int p2 = priority(c2);
    return (p1 > p2) ? c2 : c1;
  }

  /**
   * 'v', 'p' and any unknown char all rank 0, below every other listed code.
   */
  private static int priority(char code) {
    switch (code) {
      case CODE_C:
        return 6;
      case CODE_B:
        return 4;
      case CODE_N:
        return 3;
      case CODE_M:
        return 2;
      case CODE_Y:
        return 1;
      case CODE_F:
        return 5;
    }
    return 0;
  }
}
