/*
 * Checks that a Sorter orders a DefList of contracts by symbol and then strike by default.
 * Choosing a column with sortBy puts it first, and choosing it again reverses it. The helpers
 * build bare contracts and print a list as symbol plus whole strike, so each expected order reads
 * as a short string.
 */
package elrelin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SorterTest {

    private static Contract contract(String symbol, double strike) {
        Contract c = new Contract();
        c.setSymbol(symbol);
        c.setStrike(strike);
        return c;
    }

    private static String symbols(DefList list) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            Contract c = (Contract) o;
            // A strike of Float.MAX_VALUE prints as nothing, so contract C shows as a bare "C".
            sb.append(c.getSymbol()).append(c.getStrike() == Float.MAX_VALUE ? "" : String.valueOf((int) c.getStrike()));
        }
        return sb.toString();
    }

    @Test
    public void clickingAColumnSortsByItFirstAndAgainTurnsItAround() {
        DefList list = new DefList();
        list.add(contract("B", 20));
        list.add(contract("A", 30));
        list.add(contract("A", 10));
        list.add(contract("C", Float.MAX_VALUE));

        Sorter sorter = new Sorter();
        sorter.sort(list);
        // By default the symbol decides first and the strike breaks ties: A10 before A30, then
        // B20, then C.
        assertEquals("A10A30B20C", symbols(list));

        // strike first; a contract without a strike sorts last
        sorter.sortBy(Column2.STRIKE);
        sorter.sort(list);
        assertEquals("A10B20A30C", symbols(list));

        // A second sortBy on the same column reverses the strikes (30, 20, 10), yet C, whose
        // strike is Float.MAX_VALUE, still ends last.
        sorter.sortBy(Column2.STRIKE);
        sorter.sort(list);
        assertEquals("A30B20A10C", symbols(list));
    }
}
