package feature.search.recorder;

/**
 * A window whose user actions the recorder keeps.
 */
public interface RecorderWindow {
}
