package veldaren;

import java.awt.Component;

import javax.swing.Popup;

/**
 * A popup in a window of its own, used when the shared popup factory cannot be switched to
 * heavyweight popups. Hiding it also clears the owner's list selection highlight.
 */
class WindowPopup extends Popup {
    final FeatureComboPopup owner;

    WindowPopup(final FeatureComboPopup owner, final Component invoker, final Component contents,
            final int x, final int y) {
        super(invoker, contents, x, y);
        this.owner = owner;
    }

    public void hide() {
        super.hide();
        owner.getList().clearSelection();
    }
}
