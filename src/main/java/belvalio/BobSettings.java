package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted book-of-business settings. Settings creates it and saves in its place. It holds no values of its own
 * yet, so a loaded file and a new object are alike.
 */
public class BobSettings implements DontObfuscate {

    /** Called after loading; with no values held there is nothing to fill. */
    public void initDefaults() {
    }
}
