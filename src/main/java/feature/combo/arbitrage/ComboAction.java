/*
 * Base of the four combo actions. ComboArbitrageOrder calls execute once it has built an order
 * creator for a priced combo. The shared addToPage step writes a combo and its two legs into one
 * page row of the order's session, and the submit action and the scale result handler use it. The
 * static flag is read across this package to choose branches.
 */
package feature.combo.arbitrage;

import jclient.AppContext;
import jclient.Locator;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.TableRowKey;
import jclient.page.OrderCreatorSource;
import jclient.page.PageController;

import jutils.AdjustmentSettings;

public abstract class ComboAction {
    /**
     * These singletons are compared by identity (ComboArbitrageOrder tests action == SCALE), so
     * the same instances must be passed around.
     */
    public static final ComboAction SUBMIT = new SubmitComboAction();
    public static final ComboAction TRANSMIT = new TransmitComboAction();
    /**
     * SCALE is an AlgoOrderComboAction and ALGO_ORDER is an AlgoTraderComboAction; the panel's
     * scale and algo buttons pick them through these fields.
     */
    public static final ComboAction SCALE = new AlgoOrderComboAction();
    public static final ComboAction ALGO_ORDER = new AlgoTraderComboAction();
    /**
     * The shown branches take their normal path at 0. ComboStatusListener.showMessage adds one to
     * it when AdjustmentSettings.enabled is set.
     */
    public static int flag;

    protected abstract void execute(OrderCreator orderCreator, ComboArbitrageOrder comboArbitrageOrder);

    protected static AppContext getClient() {
        return AppContext.getInstance();
    }

    /**
     * Returns the session for the order's locator after the combo and both legs are placed in
     * consecutive columns. It returns null when the locator is null (logged as a warning) or when
     * no session exists (an error dialog is shown).
     */
    private static OrderData addToPage(ComboArbitrageOrder order) {
        int i = flag;
        if (order.getOrderType() == null) {
            AdjustmentSettings.logWarning("empty loc");
            return null;
        }
        OrderData 池子 = getClient().getSessionManager().getSession(order.getOrderType());
        if (i == 0) {
            if (池子 != null) {
                Locator rowTag = order.getOrderType();
                if (i == 0) {
                    // Only the default locator resets its session before the row is written.
                    if (rowTag == Locator.DEFAULT_LOCATOR) {
                        池子.reset();
                    }
                    rowTag = order.getOrderType();
                }
                int row = rowTag.getIndex();
                TableRowKey rowKey;
                lookup:
                {
                    if (i == 0) {
                        // A locator index of 0 or more takes its row key from the session manager.
                        // A negative index falls back to the session's position: with index -1 and
                        // the session at position 3, the key is row 3 with the session's sort key.
                        if (row >= 0) {
                            rowKey = getClient().getSessionManager().getRowKey(order.getOrderType());
                            break lookup;
                        }
                        row = getClient().getSessionManager().indexOf(池子);
                    }
                    rowKey = new TableRowKey(row, 池子.getSortKey());
                    if (i != 0) {
                        rowKey = getClient().getSessionManager().getRowKey(order.getOrderType());
                    }
                }
                PageController pageCtrl = AppContext.getInstance().getPageHost().getPageController();
                pageCtrl.addEntry(rowKey, order.getOrder(), (OrderCreatorSource) null);
                // The same key object is reused and its column bumped in place. With a start
                // column of c, the combo goes to c, leg 1 to c+1 and leg 2 to c+2.
                rowKey.column++;
                pageCtrl.addEntry(rowKey, order.getLeg1(), (OrderCreatorSource) null);
                rowKey.column++;
                pageCtrl.addEntry(rowKey, order.getLeg2(), (OrderCreatorSource) null);
                return 池子;
            }
            AdjustmentSettings.showError(getClient().getMainWindow(), "can't add to page");
        }
        return null;
    }

    static OrderData addOrderToPage(ComboArbitrageOrder order) {
        return addToPage(order);
    }
}
