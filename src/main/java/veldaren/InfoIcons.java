package veldaren;

import javax.swing.JLabel;

import trader.common.IconCatalog;

/**
 * Makes the info marks shown beside fields; the caller sets the tooltip.
 */
public class InfoIcons {
    private InfoIcons() {
    }

    public static JLabel createInfoLabel() {
        return new IconLabel(IconCatalog.INFO_ICON);
    }
}
