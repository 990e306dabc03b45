package feature.disaster;

/**
 * A window controller whose windows are disposed when its region becomes affected, to be
 * opened again after recovery.
 */
public interface DisasterRecoverable {

    public void dispose();
}
