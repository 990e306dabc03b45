package jclient;

import feature.ui.ToggleCallback;

class ToggleBinding implements ToggleCallback {
    final CustomTableToolTip toolTip;

    ToggleBinding(CustomTableToolTip customTableToolTip) {
        this.toolTip = customTableToolTip;
    }

    /**
     * Writes through ownerOf but reads through viewOf. Both reach the page's show-tooltips
     * setting.
     */
    public void setEnabled(boolean enabled) {
        CustomTable.ownerOf(this.toolTip.table)
                .getPage()
                .getSettings()
                .setShowToolTips(enabled);
    }

    public boolean isEnabled() {
        return CustomTable.viewOf(this.toolTip.table)
                .getPage()
                .getSettings()
                .isShowToolTips();
    }
}
