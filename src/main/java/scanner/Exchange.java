package scanner;

import java.io.Serializable;

import jutils.AdjustmentSettings;

/**
 * The exchange a scanned contract trades on, by its code. NONE stands for a contract without one.
 */
public class Exchange implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final Exchange NONE = new Exchange("");

  private final String m_code;

  private Exchange(String code) {
    m_code = code;
  }

  /**
   * @return the exchange of the code; a null or empty code gives NONE
   */
  public static Exchange of(String code) {
    if (AdjustmentSettings.isEmpty(code)) {
      return NONE;
    }
    return new Exchange(code.trim());
  }

  public String getCode() {
    return m_code;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Exchange && m_code.equals(((Exchange) obj).m_code);
  }

  @Override
  public int hashCode() {
    return m_code.hashCode();
  }

  @Override
  public String toString() {
    return m_code;
  }
}
