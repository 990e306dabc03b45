package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted sound settings; the sound rows of the configuration are built from it (see Settings.initDefaults). It holds no values of its own yet.
 */
public class SoundSettings implements DontObfuscate {
}
