/*
 * Checks the row type used for positions and parsed order lines. OrderParser splits a delimited
 * message into rows, and static helpers treat Double.MAX_VALUE as the unset marker when testing,
 * rounding and counting. Average cost is derived from cost basis and position unless it is set
 * directly. Rows are keyed by account and contract, and the export line has one column per header
 * field.
 */
package brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.OrderParser;
import jfix.ParserBase;

public class ExpandRequestTest {

    /**
     * Puts the first character of ParserBase.DELIMITERS after every field, the last one included.
     */
    private static String message(String[] fields) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < fields.length; i++) {
            buf.append(fields[i]).append(ParserBase.DELIMITERS.charAt(0));
        }
        return buf.toString();
    }

    @Test
    public void anOrderMessageIsReadIntoItsRows() {
        // The test expects two rows, split where 6068 appears again, with the padded route value
        // read back trimmed.
        OrderParser parser = new OrderParser(message(new String[] {
                "6068= SMART ", "6064=100", "15=IBM", "6065=10.5", "8001=A7", "6008=2",
                "6068=ISLAND", "6064=5", "6008=1" }));
        assertEquals(2, parser.itemCount());
        ExpandRequest first = parser.getItem(0);
        assertEquals("SMART", first.getRoute());
        assertEquals(100.0, first.getQuantity(), 0.0);
        assertEquals("IBM", first.getSymbol());
        assertEquals(10.5, first.getPrice(), 0.0);
        assertEquals(2, first.getCount());
        assertEquals("A7", first.getKey());
        assertTrue(first.isChild());
        // The 6064 value of the second row reads back as its position, while the first row's 6064
        // reads as quantity.
        assertEquals(5.0, parser.getItem(1).getPosition(), 0.0);
    }

    @Test
    public void unsetValuesAreKeptApartFromNumbers() {
        // Double.MAX_VALUE marks an unset value: it is invalid, toInt maps it to Integer.MAX_VALUE
        // and toCount maps it to 0.
        assertFalse(ExpandRequest.isValid(Double.MAX_VALUE));
        assertTrue(ExpandRequest.isInvalid(Double.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, ExpandRequest.toInt(Double.MAX_VALUE));
        // toInt rounds to the nearest whole number, so 2.6 gives 3 and -2.6 gives -3. toCount
        // truncates 7.9 to 7 and clamps -4 to 0.
        assertEquals(3, ExpandRequest.toInt(2.6));
        assertEquals(-3, ExpandRequest.toInt(-2.6));
        assertEquals(0, ExpandRequest.toCount(Double.MAX_VALUE));
        assertEquals(0, ExpandRequest.toCount(-4));
        assertEquals(7, ExpandRequest.toCount(7.9));
        // isZero has a tolerance: 1.0E-12 counts as zero but 0.01 does not.
        assertTrue(ExpandRequest.isZero(1.0E-12));
        assertFalse(ExpandRequest.isZero(0.01));
    }

    @Test
    public void averageCostFallsBackToTheCostBasisPerUnit() {
        ExpandRequest p = new ExpandRequest("U1", 8314);
        // A new row's average cost is unset until position and cost basis are given.
        assertEquals(Double.MAX_VALUE, p.getAverageCost(), 0.0);
        p.setPosition(-200);
        p.setCostBasis(-3000);
        // With no explicit average cost it is cost basis over position: -3000 / -200 = 15.
        assertEquals(15.0, p.getAverageCost(), 1.0E-9);
        assertTrue(p.isShort() && p.hasPosition() && !p.isLong());
        // An explicit average cost replaces the derived 15.
        p.setAverageCost(14.0);
        assertEquals(14.0, p.getAverageCost(), 0.0);
        p.setPosition(0);
        assertFalse(p.hasPosition());
    }

    @Test
    public void rowsAreKeyedByAccountAndContract() {
        // The key is account, slash, contract id; the three-number constructor leaves the account
        // part empty, giving "/5".
        assertEquals("U1/8314", new ExpandRequest("U1", 8314).getKey());
        assertEquals("/5", new ExpandRequest(5, 1.0, 0.0).getKey());
        // isExpanded treats null and a new row as expanded; only setExpanded(false) collapses a
        // row.
        assertTrue(ExpandRequest.isExpanded(null));
        ExpandRequest collapsed = new ExpandRequest();
        assertTrue(ExpandRequest.isExpanded(collapsed));
        collapsed.setExpanded(false);
        assertFalse(ExpandRequest.isExpanded(collapsed));
    }

    @Test
    public void theExportLineFollowsTheHeader() {
        ExpandRequest p = new ExpandRequest("U1", 9);
        // A comma in the symbol would split the line, so the export writes it as a space.
        p.setSymbol("A,B");
        p.setPosition(3);
        // The price is written rounded, so 279.84000000000003 appears as "279.84" in column 7, and
        // column 8 comes out empty.
        p.setMarketPrice(279.84000000000003);
        // A limit of -1 keeps trailing empty fields, so the two lengths compare every column.
        String[] header = ExpandRequest.getExportHeader().split(",", -1);
        String[] line = p.toExportLine().split(",", -1);
        assertEquals(header.length, line.length);
        assertEquals("A B", line[2]);
        assertEquals("279.84", line[7]);
        assertEquals("", line[8]);
    }
}
