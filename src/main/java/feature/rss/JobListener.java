package feature.rss;

import java.util.Set;

/**
 * Told of the contracts added to a link table model.
 */
public interface JobListener {

    void contractsAdded(Set contracts);
}
