package jalrorio;

/**
 * A callback that hands its results on to another one, so whoever dispatches results can reach
 * the callback behind it.
 */
public interface CallbackWrapper {

    Object getDelegate();
}
