/*
 * Exercises the small shared helpers: a button bound to a method by name, matcher and callback
 * interfaces whose several method names lead to the one a subclass implements, ordered and
 * recently used lists, a listener list, caches that evict by use or by age, lenient number parsing
 * with a max-value marker for bad text, and colour arithmetic. Each test builds its own objects,
 * so no state is shared between tests.
 */
package jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

import jutils.opt.ExpiringCache;
import jutils.thread.TimedCache;
import jutils.thread.TimedItem;
import veldaren.ActionButton;

public class HelpersTest {

    /** The target of a button bound by method name. */
    public static class Target {
        /**
         * Counts invocations so the test can see that each click reached onBuy.
         */
        int calls;

        /**
         * Not public; the invoker is expected to reach it by name anyway.
         */
        void onBuy() {
            calls++;
        }
    }

    @Test
    public void buttonCallsItsMethodByName() {
        Target t = new Target();
        ActionButton b = new ActionButton(new MethodInvoker(t), "Buy", "onBuy");
        b.doClick();
        b.doClick();
        assertEquals(2, t.calls);
    }

    @Test
    public void anyNameOfAMatcherAnswersWithTheOneImplemented() {
        // Only accept is implemented; matches, isValid and isEligibleAccount are expected to
        // answer with its result.
        StringFilter accountsWithG = new StringFilter() {
            public boolean accept(String s) {
                return s.indexOf('G') >= 0;
            }
        };
        assertTrue(accountsWithG.matches("DUG1"));
        assertTrue(accountsWithG.isValid("DUG1"));
        assertFalse(accountsWithG.isEligibleAccount("DU1"));
        assertTrue(ValueMatcher.DEFAULT.accept("anything"));
        // The default selector refuses a blank string, while the default value matcher accepts
        // anything.
        assertFalse(SelectorMode.DEFAULT.matches(" "));
    }

    @Test
    public void callbackChainReachesTheOverriddenName() {
        final List seen = new ArrayList();
        // Only onSearchResult and callback are overridden; onResult, onEvent and onChange are
        // expected to reach them, with the event and the change key passed on as the argument.
        Callback c = new Callback() {
            public void onSearchResult(Message m) {
                seen.add("search");
            }

            public void callback(Object o) {
                seen.add("callback " + o);
            }
        };
        // An empty Message is enough, since only the route taken is recorded.
        c.onResult(new Message() {
        });
        c.onEvent("e");
        c.onChange("k");
        assertEquals(Arrays.asList("search", "callback e", "callback k"), seen);
    }

    @Test
    public void sortedListKeepsOrderAndRefusesEqualElements() {
        // Natural order, so inserting b before a still yields a then b.
        SortedList l = new SortedList(Comparator.naturalOrder());
        assertSame(AddResult.INSERT, l.add("b"));
        assertSame(AddResult.INSERT, l.add("a"));
        // An element equal to one held is refused with DUPLICATE and the list stays unchanged.
        assertSame(AddResult.DUPLICATE, l.add("b"));
        assertEquals(Arrays.asList("a", "b"), l.toList());
    }

    @Test
    public void listenerListTellsCollectionListenersOfMembers() {
        final List seen = new ArrayList();
        // The flag is true for tab1, a member present before this listener joined, and false for
        // tab2, added afterwards; the listener itself is never reported as a member.
        CollectionListener summary = new CollectionListener() {
            public void onAdded(Object item, boolean isAdd) {
                seen.add("added " + item + " " + isAdd);
            }

            public void onRemoved(Object item) {
                seen.add("removed " + item);
            }
        };
        ListenerList l = new ListenerList();
        l.add("tab1");
        l.add(summary);
        l.add("tab2");
        l.remove("tab1");
        assertEquals(Arrays.asList("added tab1 true", "added tab2 false", "removed tab1"), seen);
    }

    @Test
    public void recentlyUsedListPutsTheLastFirstAndDropsTheOldest() {
        // Capacity two, so at most two entries are kept.
        RecentlyUsedList r = new RecentlyUsedList(2);
        // Traced: 1d, then 1w in front, then 1d moves back to the front, then 1m goes in front and
        // pushes out 1w, the oldest, leaving 1m and 1d.
        r.addAll(Arrays.asList("1d", "1w", "1d", "1m"));
        assertEquals(Arrays.asList("1m", "1d"), r.toList());
        assertEquals("1m", r.getFirst());
        // With false, an item already present is not moved and add returns false; with true it
        // moves to the front and add returns true.
        assertFalse(r.add("1d", false));
        assertEquals(Arrays.asList("1m", "1d"), r.toList());
        assertTrue(r.add("1d", true));
        assertEquals(Arrays.asList("1d", "1m"), r.toList());
    }

    @Test
    public void paramChangesReachTheListenersAgainOnFireAll() {
        final List seen = new ArrayList();
        ParamChangeNotifier n = new ParamChangeNotifier();
        n.addListener(new Callback() {
            public void onChange(Object key) {
                seen.add(key);
            }
        });
        n.notifyChanged("ratio");
        n.notifyChanged("side");
        // Each key notified so far is sent again, in the order first notified.
        n.fireAll();
        assertEquals(Arrays.asList("ratio", "side", "ratio", "side"), seen);
    }

    /**
     * A minimal TimedItem; the test sets its sort key by hand to decide which entry looks used
     * longest ago.
     */
    static class Entry implements TimedItem {
        long key;

        public long getSortKey() {
            return key;
        }

        public void setSortKey(long k) {
            key = k;
        }
    }

    @Test
    public void timedCacheDropsTheEntryUsedLongestAgo() {
        TimedCache c = new TimedCache(2);
        Entry a = new Entry();
        Entry b = new Entry();
        c.put("a", a);
        c.put("b", b);
        // Raising a's key above b's leaves b with the lowest key, so a third entry in a cache of
        // two drops b and keeps a.
        a.setSortKey(Long.MAX_VALUE);
        c.put("c", new Entry());
        assertSame(a, c.get("a"));
        assertNull(c.get("b"));
    }

    @Test
    public void expiringCacheDropsOldEntriesAndTheOldestWhenFull() throws Exception {
        ExpiringCache c = new ExpiringCache(2);
        c.put("a", "1");
        c.put("b", "2");
        // A third entry in a cache of two drops the oldest, a.
        c.put("c", "3");
        assertNull(c.get("a"));
        Thread.sleep(20);
        c.put("d", "4");
        // c was put more than 20 ms before this call and d just before it, so expire(10) is
        // expected to remove c and keep d.
        c.expire(10);
        assertNull(c.get("c"));
        assertEquals("4", c.get("d"));
    }

    @Test
    public void numbersReadBadTextAsUnset() {
        // Text that is not wholly a number gives Integer.MAX_VALUE rather than an exception.
        assertEquals(Integer.MAX_VALUE, NumberParser.parseInt("12a"));
        // Surrounding spaces are trimmed first.
        assertEquals(12, Numbers.parseInt(" 12 "));
        // A thousands separator is accepted; empty text gives Double.MAX_VALUE.
        assertEquals(1250.5, NumberParser.parseDouble("1,250.5"), 0.0);
        assertEquals(Double.MAX_VALUE, NumberParser.parseDouble(""), 0.0);
    }

    @Test
    public void colourArithmetic() {
        // Black raised by 25 gives 25 in each channel; white cannot go past 255 and stays there.
        assertEquals(new Color(25, 25, 25), ColorUtils.adjustBrightness(Color.BLACK, 25, 260));
        assertEquals(new Color(255, 255, 255), ColorUtils.adjustBrightness(Color.WHITE, 25, 260));
        // Blue is expected to contrast with white and yellow with black.
        assertEquals(Color.WHITE, ColorUtils.contrastColor(Color.BLUE));
        assertEquals(Color.BLACK, ColorUtils.contrastColor(Color.YELLOW));
        // Each channel becomes two lowercase hex digits: 255, 0 and 128 give ff, 00 and 80.
        assertEquals("#ff0080", ColorUtils.toHex(new Color(255, 0, 128)));
    }
}
