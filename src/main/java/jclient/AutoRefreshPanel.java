package jclient;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

import jutils.DelayTimer;

/**
 * Lets the user have a target refreshed at an interval: a check box switches the refresh on, a
 * spinner sets the interval in seconds. While it is on, the target is refreshed each interval
 * (RefreshCheckTask checks the switch when the interval ends).
 */
class AutoRefreshPanel extends JPanel {

    /** The shortest interval, in seconds. */
    static final int MIN_SECONDS = 3;

    /** The switch and the interval of the refresh. */
    static class RefreshModel {
        private final JCheckBox enabled;
        private final SpinnerNumberModel seconds;

        RefreshModel(JCheckBox enabled, SpinnerNumberModel seconds) {
            this.enabled = enabled;
            this.seconds = seconds;
        }

        boolean isEnabled() {
            return enabled.isSelected();
        }

        /** The interval in seconds, at least the minimum given. */
        int getValue(int minimum) {
            return Math.max(minimum, seconds.getNumber().intValue());
        }
    }

    private final RefreshTarget target;

    private final RefreshModel refreshModel;

    private DelayTimer timer;

    AutoRefreshPanel(RefreshTarget target) {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        this.target = target;
        JCheckBox enabled = new JCheckBox(Language.get("Auto_refresh"));
        SpinnerNumberModel seconds = new SpinnerNumberModel(60, MIN_SECONDS, 3600, 1);
        refreshModel = new RefreshModel(enabled, seconds);
        enabled.addActionListener(e -> {
            if (refreshModel.isEnabled()) {
                schedule(refreshModel.getValue(MIN_SECONDS));
            }
        });
        add(enabled);
        add(new JSpinner(seconds));
        add(new JLabel(Language.get("seconds")));
    }

    /** Checks the switch once the interval in seconds has passed. */
    private void schedule(int seconds) {
        if (timer != null) {
            timer.stop();
        }
        timer = DelayTimer.schedule("AutoRefresh", seconds * 1000L, new RefreshCheckTask(this));
    }

    static RefreshModel getRefreshModel(AutoRefreshPanel panel) {
        return panel.refreshModel;
    }

    static RefreshTarget getTarget(AutoRefreshPanel panel) {
        return panel.target;
    }

    /** Refreshes the target now and checks again after the interval. */
    static void refresh(AutoRefreshPanel panel, RefreshTarget target, int seconds) {
        RefreshTarget.refresh(target);
        panel.schedule(seconds);
    }
}
