/*
 * Toggle callback with no state of its own: each call goes through the tooltip's table to its
 * page's settings, so the toggle always shows the setting as currently stored.
 */
package jclient;

import feature.ui.ToggleCallback;

class ToggleBinding implements ToggleCallback {
    final CustomTableToolTip toolTip;

    ToggleBinding(CustomTableToolTip customTableToolTip) {
        this.toolTip = customTableToolTip;
    }

    /**
     * Writes and reads the show-tooltips setting of the table's page.
     */
    public void setEnabled(boolean enabled) {
        this.toolTip.table.page()
                .getSettings()
                .setShowToolTips(enabled);
    }

    public boolean isEnabled() {
        return this.toolTip.table.page()
                .getSettings()
                .isShowToolTips();
    }
}
