package jalrorio;

/**
 * A control that chooses legs; it brings its choices up to date when asked.
 */
public interface LegSelector {

    void update();
}
