package jalrorio.proxy;

import jalrorio.FilterNode;

/**
 * Told when the user chooses a value in a filter node's box.
 */
public interface FilterCallback {

    void onSelection(FilterNode node, Object value);
}
