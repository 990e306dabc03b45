package jclient;

import java.awt.Component;

import elrelin.SecDefRequester;
import jutils.AdjustmentSettings;

/**
 * Messages of the windows that trade a contract: they open over the window's component, or over
 * the window of the contract's requester when the component is not given.
 */
public final class UI {

    private UI() {
    }

    public static void error(String message, SecDefRequester requester, Component parent) {
        Component owner = parent;
        if (owner == null && requester != null) {
            owner = requester.getWindow();
        }
        AdjustmentSettings.showError(owner, message);
    }
}
