/*
 * Checks that ConidExchangeComboKey compares its arrays by content. Two keys built from equal but
 * separate arrays find the same HashMap entry, while a difference in one array element makes keys
 * unequal. It also reads back the conid, sec type and symbol.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConidExchangeComboKeyTest {

    @Test
    public void comboQuoteKeysWithEqualLegArraysAreOneSubscription() {
        ConidExchangeComboKey a = new ConidExchangeComboKey(12, "SMART", "BAG", "IBM",
                new int[] {1, 2}, new int[] {1, 1}, new String[] {"BUY", "SELL"});
        ConidExchangeComboKey b = new ConidExchangeComboKey(12, "SMART", "BAG", "IBM",
                new int[] {1, 2}, new int[] {1, 1}, new String[] {"BUY", "SELL"});
        // Differs from a only in its second int array, {1, 2} instead of {1, 1}.
        ConidExchangeComboKey other = new ConidExchangeComboKey(12, "SMART", "BAG", "IBM",
                new int[] {1, 2}, new int[] {1, 2}, new String[] {"BUY", "SELL"});
        Map subscriptions = new HashMap();
        subscriptions.put(a, "first");
        // Looking up with b finds a's entry, so both equals and hashCode use the array contents.
        assertEquals("first", subscriptions.get(b));
        assertFalse(a.equals(other));
        assertEquals(12, a.getConid());
        assertEquals("BAG", a.getSecType());
        assertEquals("IBM", a.getSymbol());
    }
}
