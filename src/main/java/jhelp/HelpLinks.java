package jhelp;

import trader.action.ToolbarAction;

/**
 * Links from windows to pages of the user's guide.
 */
public class HelpLinks {

    /** An action that opens the page of the key. */
    public static ToolbarAction createHelpAction(String key) {
        return HelpCatalog.getAction(key);
    }
}
