/*
 * Holds an error's code, level and flags, and writes them as tag=value fields through the
 * inherited writeField, leading with tag 6040 set to 16.
 */
package jfix;

public class ErrorLine extends CustomMessage {
  public static final int NO_ROUTE = -1;
  public static final int REJECTED = -3;
  public static final int EXPIRED = -4;
  public static final int CANCELLED = -5;
  public static final int SUSPENDED = -6;

  private int code;
  private int level;
  private int flags;

  public int getLevel() {
    return level;
  }

  /**
   * Values are stored as given; nothing checks them against the constants above.
   */
  public ErrorLine(int c, int l, int f) {
    super();
    code = c;
    level = l;
    flags = f;
  }

  @Override
  public void writeTo(StringBuffer f) {
    writeField(f, 6040, 16);
    writeField(f, 6008, code);
    writeField(f, 262, level);
    writeField(f, 6110, flags);
  }
}
