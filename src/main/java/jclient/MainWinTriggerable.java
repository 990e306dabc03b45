/*
 * Reflects an alert's state on the main trading window when the alert is evaluated: the alert
 * icon, chosen from the normal or alternate icon set, and, for alerts with time conditions, the
 * glow of the clock icon.
 */
package jclient;

import trader.alert.data.Alert;
import trader.common.IconCatalog;

public class MainWinTriggerable extends AlertTriggerable {
    /**
     * Read once in the constructor, so later changes to the alert's time conditions do not affect
     * the clock glow.
     */
    private final boolean m_hasAnyTimeCondition;// as needed for main window clock icons

    private TradingMenu getMainWindow() {
        return getController().getMainWindow();
    }

    private boolean isMainWindowOpen() {
        return getController().isMainWindowOpen();
    }

    public MainWinTriggerable( Alert alert) {
        super( alert);
        m_hasAnyTimeCondition =  alert.hasAnyTimeCondition();
    }

    @Override
    public void trigger() {
        // Outside test mode the alert counts as triggered only when it is active and isTriggered
        // holds, and nothing changes while the main window is closed. Test mode uses isActive
        // alone, applies the standard icons last even after the alternate ones, and always sets
        // the clock glow.
        boolean test = AppContext.isTestMode;

        boolean trigger = getAlert().isActive();
        if (!test) {
            if (trigger) {
                trigger = isTriggered();
            }
        }

        // alert icon
        boolean alternateIcons = isMainWindowOpen();
        if (!test) {
            if (!alternateIcons) {
                return;
            }
            alternateIcons = getController().useAlternateIcons();
        }

        if (alternateIcons) {
            getMainWindow().setAlertIcon(trigger ? IconCatalog.ALERT_ACTIVE_ALT : IconCatalog.ALERT_INACTIVE_ALT);
            if (test) {
                getMainWindow().setAlertIcon(trigger ? IconCatalog.ALERT_ACTIVE : IconCatalog.ALERT_INACTIVE);
            }
        } else {
            getMainWindow().setAlertIcon(trigger ? IconCatalog.ALERT_ACTIVE : IconCatalog.ALERT_INACTIVE);
        }

        // clock glow
        if (!test) {
            if (!m_hasAnyTimeCondition) {
                return;
            }
        }

        // A non-triggered state turns the glow off, so the clock stops glowing once the alert no
        // longer fires.
        getMainWindow().getClockIcon().setGlow(trigger);
    }

    @Override
    public String toString() {
        return "MainFrameTriggerable: "+super.toString();
    }
}
