/*
 * Trade action bound to hotkeys. When triggered, it looks up the event's HotkeyHandler, builds the
 * hotkey selection from the event, and applies itself as visitor. For each selected item's
 * instrument, the configured selector is activated in the instrument's context and the underlying
 * is resolved through UnderlyingLookup. As a SelectionFilter it is enabled only when all
 * selections match the trader predicate, and it is selected unless the host is the spread trader.
 * The content source passed in is exposed through the static getTradeSource.
 */
package jclient;

import java.awt.event.ActionEvent;

import pelbetec.HotkeyAction;
import pelbetec.SelectionException;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.HotkeySelection;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;
import pelbetec.selection.SelectionUtils;
import pelbetec.selection.SelectionVisitor;

import trader.action.TradeAction;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.MenuTag;

import ji18n.Language;

class TraderHotkeyAction extends TradeAction
    implements SelectionVisitor, SelectionFilter {

    public TraderHotkeyAction(String s,
                              trader.common.ContentSource source,
                              feature.selector.Selector lookup) {
        // The label is looked up in the language table, while the MenuTag constructor uses the
        // tag's text as it is.
        super(Language.get(s));
        tradeSource = source;
        selector = lookup;
    }

    public TraderHotkeyAction(MenuTag tag,
                              trader.common.ContentSource source,
                              feature.selector.Selector lookup) {
        super(tag.getText());
        tradeSource = source;
        selector = lookup;
    }

    @Override
    public void handleAction(ActionEvent event) {
        HotkeyHandler handler = HotkeyAction.getHandler(event);
        // Without a handler nothing is applied and only a warning is logged; selection errors are
        // logged and swallowed.
        if (handler != null) {
            try {
                HotkeySelection selection = HotkeySelection.fromEvent(event);
                selection.apply(handler, this);
            } catch (SelectionException e) {
                jutils.Util.log(e.toString());
            }
        } else {
            jutils.Util.warn("can't find hotkey handler for [" + event + "}");
        }
    }

    // SelectionVisitor
    public final void visit(HotkeyHandler handler, SelectionItem item) {
        register(item.getInstrument());
    }

    private void register(Instrument2 instrument) {
        // A non-null selector must also be a FeatureKey, since it is cast before activation.
        if (selector != null) {
            instrument.getContext().getSelectors().activate((feature.selector.FeatureKey) selector);
        }
        // Resolution runs even when no selector is set; UnderlyingLookup receives both this action
        // and the instrument.
        instrument.resolveUnderlying(new UnderlyingLookup(this, instrument));
    }

    // SelectionFilter
    public void updateState(SelectionContext context) {
        // Enabled and selected states are both recomputed from the same context on each update.
        updateEnabled(context);
        updateSelected(context);
    }

    private void updateEnabled(SelectionContext context) {
        setEnabled(acceptsFirst(context));
    }

    private void updateSelected(SelectionContext context) {
        setSelected(acceptsSecond(context));
    }

    public boolean acceptsFirst(SelectionContext context) {
        // Enabled only when all current selections satisfy TRADER_MATCH.
        return SelectionUtils.allMatch(context.getSelections(),
                                                     SelectionPredicate.TRADER_MATCH);
    }

    public boolean acceptsSecond(SelectionContext context) {
        // Compared by identity with the spreadTrader context.
        return context.getHost() != HotkeyContext.spreadTrader;
    }

    /**
     * Returns the content source given to the constructor.
     */
    static trader.common.ContentSource getTradeSource(TraderHotkeyAction action) {
        return action.tradeSource;
    }

    private final trader.common.ContentSource tradeSource;
    private final feature.selector.Selector selector;

}
