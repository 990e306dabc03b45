package cybezo.settings;

/**
 * Tells whether chart colors were changed since the listener was made.
 */
public interface ColorListener {

    boolean isChanged();
}
