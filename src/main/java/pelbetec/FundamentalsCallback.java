package pelbetec;

import jclient.AppContext;
import jclient.ClientEventListener;

import jutils.AdjustmentSettings;

/**
 * Logs the answer to the fundamentals query of a private hotkey.
 */
class FundamentalsCallback implements ClientEventListener {
    final HotkeyAction action;

    FundamentalsCallback(HotkeyAction action) {
        this.action = action;
    }

    public void handle(String data, AppContext client) {
        AdjustmentSettings.log(action.getName() + ": " + data);
    }
}
