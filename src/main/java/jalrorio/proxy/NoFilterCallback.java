package jalrorio.proxy;

import jalrorio.FilterNode;

/**
 * The callback of filter nodes whose choice needs no reaction of its own: it ignores the choice.
 */
public final class NoFilterCallback implements FilterCallback {
    public static final NoFilterCallback INSTANCE = new NoFilterCallback();

    private NoFilterCallback() {
    }

    public void onSelection(FilterNode node, Object value) {
    }
}
