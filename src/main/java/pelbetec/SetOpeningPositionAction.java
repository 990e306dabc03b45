package pelbetec;

import java.awt.Component;

import jalrotor.portfolio.PortfolioTable;

import ji18n.Language;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.PositionRecord;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionItem;

import talrenex.ContractPosition;

import trader.common.hotkey.HotkeyHandler;

/**
 * Asks for the opening position of the account in the first selected contract and keeps it as
 * the position the day started with; what was traded today counts on top of it.
 */
public class SetOpeningPositionAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final SetOpeningPositionAction INSTANCE = new SetOpeningPositionAction();

    public SetOpeningPositionAction() {
        super("Set_Opening_Position");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    /**
     * Cancelling, or a text that is no number, leaves the position as it was.
     */
    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        Instrument2 contract = items.length > 0 ? items[0].getInstrument() : null;
        if (Instrument2.isEmpty(contract)) {
            throw SelectionException.noSelection();
        }
        String account = PortfolioTable.resolveAccount(null, true, false);
        ContractPosition position = handler.getContext().getRefreshOwner().getPosition(account, contract.getConId());
        double opening = position.getOpeningPosition();
        String text = AdjustmentSettings.showInputDialog(handler.getFrame(), Language.get("Opening_Position"),
                opening == Double.MAX_VALUE ? "" : String.valueOf(opening));
        if (AdjustmentSettings.isBlank(text)) {
            return;
        }
        try {
            position.setPosition(new PositionRecord(contract.getConId(), AdjustmentSettings.parseDouble(text), Double.MAX_VALUE));
        } catch (NumberFormatException e) {
            AdjustmentSettings.log("opening position " + text + " is no number");
        }
    }
}
