/*
 * Owns the selection hotkey actions and a chart action, and keeps the hotkey actions' states in
 * line with what is selected. Both entry points, process for a window's selection and
 * applyToSelection for a table row, build one SelectionContext and hand that same context to each
 * action's updateState.
 */
package jclient;

import javax.swing.JMenu;

import feature.selector.SelectorFeature;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionUtils;
import trader.action.ToolbarAction;
import trader.common.HotkeyKeys;
import trader.common.tag.Tags;

/**
 * Seven selection hotkey actions, each bound to its own tag, hotkey and selector feature. Adding
 * one means updating both addToMenu and updateStates.
 */
public class TradeActions {
    /**
     * Declared in numeric order, which updateStates follows and addToMenu does not.
     */
    private final TraderHotkeyAction actionOne = new TraderHotkeyAction(Tags.FIRST_SELECTION_ACTION, HotkeyKeys.FIRST_SELECTION_KEY, SelectorFeature.FIRST_SELECTION_FEATURE);
    private final TraderHotkeyAction actionTwo = new TraderHotkeyAction(Tags.SECOND_SELECTION_ACTION, HotkeyKeys.SECOND_SELECTION_KEY, SelectorFeature.SECOND_SELECTION_FEATURE);
    private final TraderHotkeyAction actionThree = new TraderHotkeyAction(Tags.THIRD_SELECTION_ACTION, HotkeyKeys.THIRD_SELECTION_KEY, SelectorFeature.THIRD_SELECTION_FEATURE);
    private final TraderHotkeyAction actionFour = new TraderHotkeyAction(Tags.FOURTH_SELECTION_ACTION, HotkeyKeys.FOURTH_SELECTION_KEY, SelectorFeature.FOURTH_SELECTION_FEATURE);
    private final TraderHotkeyAction actionFive = new TraderHotkeyAction(Tags.FIFTH_SELECTION_ACTION, HotkeyKeys.FIFTH_SELECTION_KEY, SelectorFeature.FIFTH_SELECTION_FEATURE);
    private final TraderHotkeyAction actionSix = new TraderHotkeyAction(Tags.SIXTH_SELECTION_ACTION, HotkeyKeys.SIXTH_SELECTION_KEY, SelectorFeature.SIXTH_SELECTION_FEATURE);
    private final TraderHotkeyAction actionSeven = new TraderHotkeyAction(Tags.SEVENTH_SELECTION_ACTION, HotkeyKeys.SEVENTH_SELECTION_KEY, SelectorFeature.SEVENTH_SELECTION_FEATURE);

    /**
     * Not one of the hotkey actions: neither addToMenu nor updateStates touches it.
     */
    private final ChartSelectionAction chartAction = new ChartSelectionAction();

    /** The action of the charts menus that charts the selected contracts. */
    public ChartSelectionAction getChartAction() {
        return this.chartAction;
    }

    /**
     * Only actions four and six are exposed, and both are typed as ToolbarAction.
     */
    public ToolbarAction getActionFour() {
        return this.actionFour;
    }

    public ToolbarAction getActionSix() {
        return this.actionSix;
    }

    public void addToMenu(JMenu parentMenu) {
        // Menu order is one, four, two, three, five, six, seven, so action four sits second.
        parentMenu.add(this.actionOne.createMenuItem());
        parentMenu.add(this.actionFour.createMenuItem());
        parentMenu.add(this.actionTwo.createMenuItem());
        parentMenu.add(this.actionThree.createMenuItem());
        parentMenu.add(this.actionFive.createMenuItem());
        parentMenu.add(this.actionSix.createMenuItem());
        parentMenu.add(this.actionSeven.createMenuItem());
    }

    /**
     * The selection of a window changed: the seven actions judge their state on the selected
     * items, as the window (host) shows them.
     */
    public void process(SelectionItem[] selections, HotkeyContext host) {
        // An empty array is passed where applyToSelection passes the selection model's owner.
        updateStates(new SelectionContext(selections, host, new SelectionItem[0]));
    }

    public void applyToSelection(RowType row, HotkeyContext hc, SelectionModel selectionModel) {
        // The items are collected from the row and the selection model, and the model's owner
        // fills the context's third argument.
        SelectionContext sc = new SelectionContext(SelectionUtils.collect(row, selectionModel), hc, selectionModel.getOwner());
        updateStates(sc);
    }

    private void updateStates(SelectionContext sc) {
        // Each action receives the same context, in declaration order.
        this.actionOne.updateState(sc);
        this.actionTwo.updateState(sc);
        this.actionThree.updateState(sc);
        this.actionFour.updateState(sc);
        this.actionFive.updateState(sc);
        this.actionSix.updateState(sc);
        this.actionSeven.updateState(sc);
    }
}
