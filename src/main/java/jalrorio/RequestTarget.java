package jalrorio;

import java.util.List;

/**
 * Receives the legs a smart combination leg request found, once every instrument type answered.
 */
public interface RequestTarget {

    void onLegsLoaded(List legs);
}
