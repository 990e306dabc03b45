package belvalio;

/**
 * Settings that drop stale state once a connection is made; Settings runs each registered one on
 * the next applyOnConnect.
 */
public interface ICleanupSettings {
    void cleanup();
}
