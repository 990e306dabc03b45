package trader.alert.data;

import ji18n.Language;

/**
 * The sounds an alert can play when it triggers.
 */
public final class SoundType {

  public static final SoundType BEEP = new SoundType("Beep");
  public static final SoundType CHIME = new SoundType("Chime");
  public static final SoundType BELL = new SoundType("Bell");
  public static final SoundType ALARM = new SoundType("Alarm");

  /** The sounds offered to the user, in this order. */
  public static final SoundType[] CHOICES = { BEEP, CHIME, BELL, ALARM };

  private final String key;

  private SoundType (String key) {
    this.key = key;
  }

  public String getKey () {
    return key;
  }

  /** The sound of this key, or null. */
  public static SoundType forKey (String key) {
    for (int i = 0; i < CHOICES.length; i++) {
      if (CHOICES[i].key.equals(key))
        return CHOICES[i];
    }
    return null;
  }

  public String toString () {
    return Language.get("Sound_" + key);
  }
}
