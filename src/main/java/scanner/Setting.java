/*
 * Holds a setting's code and display name and clones them as a shallow copy.
 */
package scanner;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class Setting implements Cloneable, DontObfuscate{
  
  private static final long serialVersionUID = 1L;

  private String m_settingCode;
  private String m_displayName;
  
  public String getSettingCode() {
    return m_settingCode;
  }
  
  public String getDisplayName() {
    return m_displayName;
  }

  @Override
  public Object clone() {
    try {
      // A shallow copy shares the two strings, which are immutable.
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      AdjustmentSettings.logError(ex.getMessage());
      return null;
    }
  }
}
