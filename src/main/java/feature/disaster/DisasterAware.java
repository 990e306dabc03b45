package feature.disaster;

/**
 * A feature that drops its state when its region becomes affected.
 */
public interface DisasterAware {

    public void reset();
}
