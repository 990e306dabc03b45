package feature.slb;

import ji18n.Language;

/**
 * When the SLB tab blinks on a rerate. Types other than ALWAYS and NEVER depend on the
 * message flag that enables them.
 */
public enum SlbBlinkType {
  ALWAYS("Slb_blink_always", true),
  OWN_ACCOUNT("Slb_blink_own_account", false),
  NEVER("Slb_blink_never", true);

  private final String m_key;
  private final boolean m_alwaysAvailable;

  private SlbBlinkType(String key, boolean alwaysAvailable) {
    m_key = key;
    m_alwaysAvailable = alwaysAvailable;
  }

  public boolean isAlwaysAvailable() {
    return m_alwaysAvailable;
  }

  @Override
  public String toString() {
    return Language.get(m_key);
  }
}
