/*
 * Sorts futures-style symbols with SymbolOrder: shorter first, equal lengths alphabetical, null
 * last. "ES" (2 letters) leads, "ESH7" before "ESM7" (both 4), then "ESZ26" (5), then null.
 */
package jalrorio.data;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

public class SymbolOrderTest {

    @Test
    public void shortSymbolsComeFirstThenAlphabeticalAndNullsLast() {
        String[] symbols = {"ESZ26", null, "ESH7", "ES", "ESM7"};
        Arrays.sort(symbols, new SymbolOrder());
        assertArrayEquals(new String[] {"ES", "ESH7", "ESM7", "ESZ26", null}, symbols);
    }
}
