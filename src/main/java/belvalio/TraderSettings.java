package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the trading tools. Settings creates it and saves it in its place; it holds
 * no values of its own yet.
 */
public class TraderSettings implements DontObfuscate {

    /** Called after loading; with no values held there is nothing to fill. */
    public void initDefaults(AppContext appContext) {
    }
}
