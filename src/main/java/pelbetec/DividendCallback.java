package pelbetec;

import feature.dividends.CandlestickRenderer;
import feature.dividends.DividendList;
import feature.dividends.ObservableDividendSchedule;

import jutils.AdjustmentSettings;

/**
 * Logs the answer to the dividend query of a private hotkey: the schedule, or why it could not
 * be had.
 */
class DividendCallback implements CandlestickRenderer {
    final HotkeyAction action;

    DividendCallback(HotkeyAction action) {
        this.action = action;
    }

    /**
     * Logs each dividend of the schedule on a line of its own.
     */
    public void onDividends(ObservableDividendSchedule schedule) {
        DividendList dividends = schedule.getDividendList();
        int count = dividends == null ? 0 : dividends.size();
        AdjustmentSettings.log(action.getName() + ": " + count + " dividends");
        for (int i = 0; i < count; i++) {
            AdjustmentSettings.log("  " + dividends.get(i));
        }
    }

    public void onFailure(String failureReason) {
        AdjustmentSettings.log(action.getName() + " failed: " + failureReason);
    }
}
