/*
 * Maps the commission codes '1', '2' and '3' to their names and back. nameOf gives "???" for any
 * other char, while codeOf falls back to the help-desk code for null or unknown names, so the two
 * do not round-trip on bad input.
 */
package jfix;

public class CommissionType {
  public static final char CODE_HELP_DESK = '1';
  public static final char CODE_REGULAR = '2';
  public static final char CODE_NONE = '3';

  public static final String HELP_DESK_NAME = "HelpDeskCommission";
  public static final String REGULAR_NAME = "RegularCommission";
  public static final String NO_COMMISSION_NAME = "NoCommission";

  public static String nameOf(char code) {
    switch (code) {
      case CODE_HELP_DESK:
        return HELP_DESK_NAME;
      case CODE_REGULAR:
        return REGULAR_NAME;
      case CODE_NONE:
        return NO_COMMISSION_NAME;
    }
    // Any char other than the three codes, e.g. '0', ends up here.
    return "???";
  }

  public static char codeOf(String s) {
    if (s == null)  return CODE_HELP_DESK;
    if (s.equals(HELP_DESK_NAME)) return CODE_HELP_DESK;
    if (s.equals(REGULAR_NAME)) return CODE_REGULAR ;
    if (s.equals(NO_COMMISSION_NAME)) return CODE_NONE;
    return CODE_HELP_DESK;
  }
}
