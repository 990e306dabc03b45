package scanner;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

/**
 * A list item. This class holds a basic set of shared items.
 */
public class ScannerListItem implements Cloneable, DontObfuscate, Serializable {

  /**
   * Package-wide static set, returned by reference to any ScanType without an instrument list.
   */
  final static Set sharedItems = new HashSet();

  /**
   * Package-wide flag that the scanner classes read; false in normal runs.
   */
  public static boolean debugMode;

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      AdjustmentSettings.logError(ex.getMessage());
      return null;
    }
  }

  /**
   * Splits on commas. Empty tokens are skipped and duplicates collapse, so "a,,b,a" gives {a, b}.
   * The input must not be null.
   */
  static Set splitToSet(String input) {
    final Set result = new HashSet();

    for (final StringTokenizer tokens = new StringTokenizer(input, ","); tokens.hasMoreTokens();) {
      final String key = tokens.nextToken();

      result.add(key);
    }

    return result;
  }
}
