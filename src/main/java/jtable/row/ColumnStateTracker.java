/*
 * Keeps three flags that say whether the owner's rows should be in the volatility, MA and
 * fundamentals state, and tells the owner when a flag flips. refreshState sets each flag to true
 * only when tracking is enabled and the owner has that kind of column. For each flag that changed,
 * it passes the owner one shared RowAction. startTracking and stopTracking set enabled, add or
 * remove the layout observer, and then refresh. applyTo brings a single row to the current flags,
 * and reset clears them without sending any action.
 */
package jtable.row;

import java.util.Observer;

import jclient.AppContext;
import jclient.VolatilityDependentColumn;
import jclient.RowAction;
import jclient.RowType;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;
import jcolumn.VolatilitySensitiveTickerColumn;
import jcolumn.fundamentals.FundamentalsColumn;
import jcolumn.optionstats.MAModelColumn;

import trader.option.data.OptionChainTableModel;

/**
 * Tracks column state changes and triggers appropriate RowType lifecycle
 * callbacks based on layout modifications.
 *
 * Handles three column types:
 * 1. Volatility sensitive columns -> onLoad/onClose
 * 2. MA columns -> onShow/onHide
 * 3. Fundamentals columns -> onResize/onFocus
 *
 */
public class ColumnStateTracker {

    /**
     * These are single shared instances that hold no state and each forward to one RowType
     * callback.
     */
    private static final RowAction ACTION_LOAD = new RowLoadAction();
    private static final RowAction ACTION_CLOSE = new RowCloseAction();
    private static final RowAction ACTION_SHOW = new RowShowAction();
    private static final RowAction ACTION_HIDE = new RowHideAction();
    private static final RowAction ACTION_RESIZE = new RowResizeAction();
    private static final RowAction ACTION_FOCUS = new RowFocusAction();

    private final ChartState owner;
    private final Observer layoutObserver;

    /**
     * While this is false, refreshState computes every flag as false.
     */
    private boolean enabled;
    /**
     * These flags hold the state last sent to the rows, so refreshState acts only on changes and
     * applyTo can replay them.
     */
    private boolean volatilityActive;
    private boolean maActive;
    private boolean fundamentalsActive;

    public ColumnStateTracker(ChartState owner) {
        this.layoutObserver = new LayoutObserver(this);
        this.owner = owner;
    }

    private boolean hasVolatilityColumns() {
        ChartState rowModel = owner;
        // An option chain model that has a chain counts as having volatility columns, whatever its
        // layout holds.
        if (rowModel instanceof OptionChainTableModel) {
            OptionChainTableModel chainModel = (OptionChainTableModel) rowModel;
            if (chainModel.hasOptionChain()) {
                return true;
            }
        }

        Layout layout = rowModel.getLayout();
        if (layout == null) {
            return false;
        }

        TickerColumns columns = layout.getColumns();
        boolean grouped = layout.isGrouped();

        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.columnAt(i);
            if (c instanceof VolatilitySensitiveTickerColumn) {
                // Volatility-sensitive columns count only in a grouped layout, while a VolatilityDependentColumn
                // column counts in any layout.
                if (grouped) {
                    return true;
                }
            }
            if (c instanceof VolatilityDependentColumn) {
                return true;
            }
        }

        return false;
    }

    private boolean hasMaColumns() {
        // When MA is turned off in the settings, MA columns never count.
        if (!AppContext.getInstance().getSettings().isMaEnabled()) {
            return false;
        }

        Layout layout = owner.getLayout();
        if (layout == null) {
            return false;
        }

        TickerColumns columns = layout.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.columnAt(i);
            if (c instanceof MAModelColumn) {
                return true;
            }
        }

        return false;
    }

    private boolean hasFundamentalsColumns() {
        // In the same way, fundamentals columns never count while fundamentals are turned off in
        // the settings.
        if (!AppContext.getInstance().getSettings().isFundamentalsEnabled()) {
            return false;
        }

        Layout layout = owner.getLayout();
        if (layout == null) {
            return false;
        }

        TickerColumns columns = layout.getColumns();
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.columnAt(i);
            if (c instanceof FundamentalsColumn) {
                return true;
            }
        }

        return false;
    }

    /**
     * Start tracking column state changes for the current layout.
     */
    public void startTracking() {
        enabled = true;
        ChartState rowModel = owner;
        if (rowModel.getLayout() != null) {
            rowModel.getLayout().addObserver(layoutObserver);
        }
        refreshState();
    }

    /**
     * Stop tracking column changes for the current layout.
     */
    public void stopTracking() {
        // Tracking is turned off before the refresh, so every active flag becomes false and the
        // owner gets a close, hide or focus action for each of them.
        enabled = false;
        ChartState rowModel = owner;
        if (rowModel.getLayout() != null) {
            rowModel.getLayout().removeObserver(layoutObserver);
        }
        refreshState();
    }

    /**
     * Control tracking from the outside.
     */
    public void setTracking(boolean value) {
        // Unlike startTracking and stopTracking, this leaves the layout observer as it is.
        enabled = value;
        refreshState();
    }

    /**
     * Refresh internal state based on current tracking state.
     */
    public void refreshState() {
        // Example: tracking is on, the layout is grouped with a volatility-sensitive column, and
        // the flag was false. The flag turns true and ACTION_LOAD is sent once, and a repeated
        // call with nothing changed sends nothing.
        boolean volState = enabled && hasVolatilityColumns();
        boolean volChanged = volState != volatilityActive;
        volatilityActive = volState;
        if (volChanged) {
            if (volatilityActive) {
                owner.applyAction(ACTION_LOAD);
            } else {
                owner.applyAction(ACTION_CLOSE);
            }
        }

        boolean maState = enabled && hasMaColumns();
        boolean maChanged = maState != maActive;
        maActive = maState;
        if (maChanged) {
            if (maActive) {
                owner.applyAction(ACTION_SHOW);
            } else {
                owner.applyAction(ACTION_HIDE);
            }
        }

        boolean fundState = enabled && hasFundamentalsColumns();
        boolean fundChanged = fundState != fundamentalsActive;
        fundamentalsActive = fundState;
        if (fundChanged) {
            if (fundamentalsActive) {
                owner.applyAction(ACTION_RESIZE);
            } else {
                owner.applyAction(ACTION_FOCUS);
            }
        }
    }

    /**
     * Apply the current tracked state to a row.
     */
    public void applyTo(RowType row) {
        // Each flag picks one callback of its pair, so the row always gets three callbacks.
        if (volatilityActive) {
            row.onLoad();
        } else {
            row.onClose();
        }

        if (maActive) {
            row.onShow();
        } else {
            row.onHide();
        }

        if (fundamentalsActive) {
            row.onResize();
        } else {
            row.onFocus();
        }
    }

    /**
     * The flags are cleared directly instead of through refreshState, so the rows get no actions.
     */
    public void reset() {
        enabled = false;
        volatilityActive = false;
        maActive = false;
        fundamentalsActive = false;
        Layout layout = owner.getLayout();
        if (layout == null) {
            return;
        }
        owner.getLayout().removeObserver(layoutObserver);
    }
}
