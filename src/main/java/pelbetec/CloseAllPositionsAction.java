package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.TableView;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * Opens the dialog that closes every position of the account, as the account window's close all
 * positions item does.
 */
public class CloseAllPositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final CloseAllPositionsAction INSTANCE = new CloseAllPositionsAction();

    public CloseAllPositionsAction() {
        super("Close_All_Positions");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        TableView.showCloseDialog(handler.getFrame(), handler.getAccount(), OrderSource2.CLOSE_ALL);
    }
}
