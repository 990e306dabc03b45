/*
 * Exercises how hotkeys find and filter selections. Host stands in for a window that exposes a
 * SelectionModel. The model helper builds a DefaultHotkeySelection whose source returns one fixed
 * array, so each test controls which items are selected and in which HotkeyContext. The tests
 * cover lookup from a nested component up to its host, the context an item reports and how
 * predicates use it, the empty-array difference between matchesAll and allMatch, and how taken and
 * live selections expose and visit their items.
 */
package pelbetec.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

import pelbetec.HotkeyAction;

import trader.common.hotkey.HotkeyHandler;

public class SelectionTest {

    /**
     * A panel that hands out a selection model, as windows do for the components inside them.
     */
    private static class Host extends JPanel implements SelectionProviderSource {
        private static final long serialVersionUID = 1L;
        /**
         * The model returned for every lookup; tests compare against it by identity.
         */
        final SelectionModel model;

        Host(SelectionModel model) {
            this.model = model;
        }

        public SelectionModel getProvider() {
            return model;
        }
    }

    /**
     * The source ignores its argument and returns the same array object each time, so later writes
     * into that array are seen by the model.
     */
    private static DefaultHotkeySelection model(final SelectionItem[] items, HotkeyContext host) {
        return new DefaultHotkeySelection(new SelectionSource() {
            public SelectionItem[] getSelections(SelectionModel selectionModel) {
                return items;
            }
        }, null, host);
    }

    @Test
    public void aHotkeyFindsTheSelectionOfTheWindowItWasPressedIn() {
        Order order = new Order();
        // The first item carries an order; the second has neither an order nor an instrument.
        SelectionItem[] items = { new SelectionItem(order, null), new SelectionItem((Instrument2) null, null) };
        Host host = new Host(model(items, HotkeyContext.blotterOrder));
        JPanel inner = new JPanel();
        host.add(inner);

        // The lookup starts at the inner panel and reaches the host's model, so ancestors are
        // searched; a panel with no such ancestor yields null.
        assertSame(host.model, HotkeyAction.findSelectionModel(inner));
        // The selected item reported is the first one in the array.
        assertSame(items[0], HotkeyAction.getSelectedItem(inner));
        assertSame(order, SelectionUtils.getOrderAt(inner));
        assertNull(HotkeyAction.findSelectionModel(new JPanel()));
        assertNull(HotkeyAction.getSelectedItem(new JPanel()));
    }

    @Test
    public void predicatesLookAtTheContextTheItemWasSelectedIn() {
        Order order = new Order();
        SelectionItem[] holder = new SelectionItem[1];
        // holder is filled after the item is built, because the item needs the model it belongs
        // to.
        SelectionModel blotter = model(holder, HotkeyContext.blotterOrder);
        SelectionItem inBlotter = new SelectionItem(null, order, blotter);
        holder[0] = inBlotter;
        SelectionItem onPage = new SelectionItem(null, order, model(new SelectionItem[0], HotkeyContext.tradingPage));

        assertSame(HotkeyContext.blotterOrder, inBlotter.getHost());
        // An item built without a model reports nonTradingPage as its context.
        assertSame(HotkeyContext.nonTradingPage, new SelectionItem((Instrument2) null, null).getHost());
        assertTrue(SelectionPredicate.BLOTTER_MATCH.matches(inBlotter));
        assertFalse(SelectionPredicate.BLOTTER_MATCH.matches(onPage));
        // Blotter orders are not selectable as orders; page orders are.
        assertFalse(SelectionPredicate.ORDER_MATCH.matches(inBlotter));
        assertTrue(SelectionPredicate.ORDER_MATCH.matches(onPage));
        // The blotter model sees the item placed into holder after the model was made.
        assertEquals(1, blotter.getSelection().getItems().length);
    }

    @Test
    public void allMatchNeedsItemsWhileMatchesAllDoesNot() {
        SelectionItem[] none = new SelectionItem[0];
        SelectionItem[] two = { new SelectionItem(new Order(), null), new SelectionItem((Instrument2) null, null) };
        // With no items, matchesAll is true but allMatch is false, and hasSelection is false as
        // well.
        assertTrue(SelectionUtils.matchesAll(none, SelectionPredicate.ALWAYS));
        assertFalse(SelectionUtils.allMatch(none, SelectionPredicate.ALWAYS));
        assertFalse(SelectionUtils.hasSelection(none));
        // Only the first item carries an order, so ORDER_MATCH holds for some items but not all.
        assertFalse(SelectionUtils.allMatch(two, SelectionPredicate.ORDER_MATCH));
        assertTrue(SelectionUtils.anyMatches(two, SelectionPredicate.ORDER_MATCH));
        assertSame(two[0].getOrder(), SelectionUtils.findOrder(two));
        // collectSymbols gives an empty collection for these two items.
        assertEquals(0, SelectionUtils.collectSymbols(two).size());
    }

    @Test
    public void aTakenSelectionKeepsItsWindowAndAModelAppliesItsLiveItems() {
        Order order = new Order();
        SelectionItem[] items = { new SelectionItem(order, null) };
        Host host = new Host(model(items, HotkeyContext.blotterOrder));

        // fromComponent takes the host's current items and keeps the host's context with them.
        HotkeySelection taken = HotkeySelection.fromComponent(host);
        // This is the model's own array object, not a copy.
        assertSame(items, taken.getSelections());
        assertSame(HotkeyContext.blotterOrder, taken.getSelectionHost());
        // A component with no host gives the shared EMPTY selection, which has no context.
        assertSame(HotkeySelection.EMPTY, HotkeySelection.fromComponent(new JPanel()));
        assertNull(HotkeySelection.EMPTY.getSelectionHost());

        // A selection model is itself a hotkey selection over its current items.
        HotkeySelection live = model(items, HotkeyContext.tradingPage);
        final List visited = new ArrayList();
        // ALWAYS admits every item, and the handler passed is null; the visitor records each item
        // the model's source returns.
        live.apply(null, SelectionPredicate.ALWAYS, new SelectionVisitor() {
            public void visit(HotkeyHandler handler, SelectionItem item) {
                visited.add(item);
            }
        });
        assertEquals(1, visited.size());
        assertSame(items[0], visited.get(0));
    }
}
