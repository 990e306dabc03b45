package pelbetec;

import jclient.AppContext;

/**
 * Sends each selected pending order again for its margin check.
 */
public class CheckMarginAction extends OrderHotkeyAction {
    private static final long serialVersionUID = 1L;

    public CheckMarginAction() {
        super("Check_Margin", false);
    }

    @Override
    protected OrderHotkeyCallback getOrderHandler(AppContext context) {
        return new CheckMarginHotkey(this, context);
    }
}
