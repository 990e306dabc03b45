package trader.alert.data;

/**
 * Picks alerts out of the repository.
 */
public interface AlertFilter {

    boolean matches(Alert alert);
}
