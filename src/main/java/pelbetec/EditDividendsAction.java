package pelbetec;

import java.awt.Component;

import feature.dividends.DividendsListener;
import feature.dividends.DividendsUpdate;

import ji18n.Language;

import jclient.AppContext;
import jclient.Instrument2;

import jutils.AdjustmentSettings;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Asks for the dividend amount of the first selected contract, prefilled with the amount it has,
 * and keeps the amount entered as the contract's dividend, as the dividends column shows it.
 */
public class EditDividendsAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final EditDividendsAction INSTANCE = new EditDividendsAction();

    public EditDividendsAction() {
        super("Edit_Dividends_Txt");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    /**
     * The dividends of a contract not yet known are asked of the dividends service first; a
     * combination has none of its own, and those of its underlying are edited.
     */
    public void onSelection(final HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        Instrument2 selected = items.length > 0 ? items[0].getInstrument() : null;
        if (Instrument2.isEmpty(selected)) {
            throw SelectionException.noSelection();
        }
        final Instrument2 contract = selected.isCombo() && selected.hasUnderlying() ? selected.getUnderlying() : selected;
        if (contract.hasDividendInfo()) {
            edit(handler, contract);
            return;
        }
        AppContext.getInstance().getDividendService().requestDividends(contract, new DividendsListener() {
            public void onDividendChanged(DividendsUpdate update) {
                edit(handler, contract);
            }

            public void onStatusChanged(String status) {
                contract.setDividendsError(true);
                edit(handler, contract);
            }
        });
    }

    /**
     * Cancelling, or a text that is no number, leaves the dividend as it was; an amount entered is
     * also kept as the contract's own amount of its next dividend.
     */
    void edit(HotkeyHandler handler, Instrument2 contract) {
        String text = AdjustmentSettings.showInputDialog(handler.getFrame(), Language.get("Dividends"),
                contract.hasDividendInfo() ? String.valueOf(contract.getDividendAmount()) : "");
        if (AdjustmentSettings.isBlank(text)) {
            return;
        }
        try {
            double amount = AdjustmentSettings.parseDouble(text);
            contract.setDividendAmount(amount);
            AppContext.getInstance().getDividendService().setCustomDividend(this, contract, amount);
            handler.refresh();
        } catch (NumberFormatException e) {
            AdjustmentSettings.log("dividend " + text + " is no number");
        }
    }
}
