package veldaren;

/**
 * A component that updates its content when ComponentUpdater visits it.
 */
public interface Refreshable {
    void refresh();
}
