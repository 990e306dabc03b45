package scanner;

import jutils.AdjustmentSettings;

/**
 * One value that a scan setting offers, e.g. a way to show volatility: the name shown in the combo
 * and the code sent with a subscription. Two values are equal when their codes are.
 */
public class Value extends ScannerListItem {
  private static final long serialVersionUID = 1L;

  private String m_displayName;
  private String m_value;

  public Value() {}

  public Value(String displayName, String value) {
    m_displayName = displayName;
    m_value = value;
  }

  public String getDisplayName() {
    return m_displayName;
  }

  public String getValue() {
    return m_value;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof Value)) return false;
    return AdjustmentSettings.equalsString(m_value, ((Value) obj).m_value);
  }

  @Override
  public int hashCode() {
    return m_value == null ? 0 : m_value.hashCode();
  }

  @Override
  public String toString() {
    return m_displayName;
  }
}
