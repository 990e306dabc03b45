package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import jfix.InstrumentType;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;

import trader.common.hotkey.HotkeyHandler;

/**
 * Replaces each selected contract with the next or the previous expiry. With keep order the
 * contract's orders move with it.
 */
public class NextContractAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final NextContractAction NEXT = new NextContractAction("Next_Contract", true, false);
    public static final NextContractAction PREVIOUS = new NextContractAction("Previous_Contract", false, false);
    public static final NextContractAction NEXT_KEEP_ORDER = new NextContractAction("Next_Contract_Keep_Order", true, true);
    public static final NextContractAction PREVIOUS_KEEP_ORDER = new NextContractAction("Previous_Contract_Keep_Order", false, true);

    /**
     * The entries of the popup menu, in menu order.
     */
    public static final NextContractAction[] ACTIONS = { NEXT, PREVIOUS, NEXT_KEEP_ORDER, PREVIOUS_KEEP_ORDER };

    private final boolean m_next;
    private final boolean m_keepOrder;

    public NextContractAction(String name, boolean next, boolean keepOrder) {
        super(name);
        this.m_next = next;
        this.m_keepOrder = keepOrder;
    }

    public boolean isNext() {
        return m_next;
    }

    public boolean isKeepOrder() {
        return m_keepOrder;
    }

    /**
     * Steps one expiry at a time.
     */
    public int getOffset() {
        return 1;
    }

    /**
     * The kind of contract stepped through: dated contracts step through their own kind, an
     * undated one (a stock or an index) through the futures on it.
     */
    public InstrumentType filterFor(InstrumentType type) {
        return type != null && type.isDated() ? type : InstrumentType.FUTURE;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.openNextContract(this, items, SelectionPredicate.TICKET_MATCH);
    }
}
