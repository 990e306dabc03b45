package feature.configure.data_holders.sound;

import java.util.ArrayList;

import belvalio.SoundSettings;
import mivalia.DontObfuscate;

/**
 * The persisted rows of the sound configuration page, one a sound event. The rows are built from
 * the sound settings (see belvalio.Settings.initDefaults).
 */
public class ArSoundRows extends ArrayList implements DontObfuscate {

    /**
     * The rows for the sound settings. SoundSettings holds no events of its own yet, so the list
     * starts empty and is filled by the configuration page.
     */
    public static ArSoundRows create(SoundSettings settings) {
        return new ArSoundRows();
    }

    /** Drops the empty slots that a loaded settings file may leave in the list. */
    public void initDefaults() {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i) == null) {
                remove(i);
            }
        }
    }
}
