package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.TableView;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * Opens the dialog that closes a portion of the positions, as the account window's item of that
 * name does.
 */
public class ClosePortionPositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ClosePortionPositionsAction INSTANCE = new ClosePortionPositionsAction();

    public ClosePortionPositionsAction() {
        super("Close_Portion_Positions");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        HotkeyHandler handler = findHotkeyHandler(source);
        if (handler == null) {
            AdjustmentSettings.logError("can't find hotkey handler for " + getName());
            return;
        }
        TableView.showCloseDialog(handler.getFrame(), OrderSource2.CLOSE_POSITION);
    }
}
