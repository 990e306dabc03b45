/*
 * Keeps a name fixed at construction and an enabled flag that setEnabled may change later;
 * changing it notifies no listeners.
 */
package veldaren;

/**
 * A named on/off preference of a dialog.
 */
public class Preference {
    private final String name;
    private boolean enabled;

    public Preference(final String name, final boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
