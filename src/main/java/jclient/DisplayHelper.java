package jclient;

import pelbetec.OptionTraderAction;

/**
 * Shows the option chains of the session: opens the option trader window, where the chains are
 * listed, or brings it to the front when it is open (as the Option_Trader hotkey does).
 */
public class DisplayHelper {

    private final AppContext context;

    public DisplayHelper(AppContext context) {
        this.context = context;
    }

    public void show() {
        OptionTraderAction.INSTANCE.invoke(context, context.getMainFrame());
    }
}
