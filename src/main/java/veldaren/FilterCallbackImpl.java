package veldaren;

import jalrorio.FilterNode;
import jalrorio.proxy.FilterCallback;

/**
 * The callback of the last combo of a selection filter: the add button is enabled while a
 * value is chosen there, and disabled again when the choice goes back to none or "All".
 */
class FilterCallbackImpl implements FilterCallback {
    final SelectionFilterPanel panel;

    FilterCallbackImpl(final SelectionFilterPanel panel) {
        this.panel = panel;
    }

    public void onSelection(final FilterNode node, final Object value) {
        if (panel.addButton != null) {
            panel.addButton.setEnabled(value != null);
        }
    }
}
