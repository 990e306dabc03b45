package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jalrorio.OrderOptions;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Adds the legs of the selected combos to the page, one row a leg.
 */
public class ShowLegsAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final ShowLegsAction INSTANCE = new ShowLegsAction();

    public ShowLegsAction() {
        super("Show_Legs");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    /**
     * Items that are no combo, or whose legs are not known, are skipped; a selection without any
     * leg is refused.
     */
    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        List legs = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            Instrument2 combo = items[i].getInstrument();
            if (combo == null || !combo.isCombo() || combo.getLegs() == null) {
                continue;
            }
            OrderOptions options = combo.getLegs();
            for (int j = 0; j < options.getLegCount(); j++) {
                Instrument2 leg = handler.getContext().getInstrumentFactory().lookup(options.getLeg(j).getContract());
                legs.add(new SelectionItem(leg, items[i].getProvider()));
            }
        }
        if (legs.isEmpty()) {
            throw SelectionException.noSelection();
        }
        handler.addToWatchList((SelectionItem[]) legs.toArray(new SelectionItem[legs.size()]));
    }
}
