/*
 * Tests account list lookups, currency positions read from tag=value text, and lending lots
 * grouped under their position rows. The fields helper lets each test write a message as a plain
 * list of fields. The session test adds accounts to the shared AppContext and removes them
 * afterwards.
 */
package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import brabeto.ExpandDetail;
import brabeto.ExpandRequest;
import feature.slb.SlbLot;
import jalrotor.CurrencyPosition;
import jutils.TimeFormat;

public class AccountMessagesTest {

    /**
     * The separator follows every field, the last included, so fields("a=1", "b=2") gives a=1,
     * separator, b=2, separator.
     */
    private static String fields(String... tagValues) {
        StringBuffer message = new StringBuffer();
        for (int i = 0; i < tagValues.length; i++) {
            message.append(tagValues[i]).append(ParserBase.SEPARATOR);
        }
        return message.toString();
    }

    @Test
    public void thePredefinedNamesGiveTheDefaultAccountAllOrNothing() {
        // The list holds an empty entry and names with a /suffix; with XGYZ present the last non-G
        // account is A1, and on its own XGYZ is returned.
        AccountList list = new AccountList(null, "A1/X,,XGYZ/Y", null, null, null, null, null, null, null,
                null, null);
        assertTrue(list.hasAccount("XGYZ"));
        assertEquals("A1", list.getLastNonGAccount());
        assertEquals("XGYZ", new AccountList(null, "XGYZ/Y", null, null, null, null, null, null, null, null,
                null).getLastNonGAccount());

        // Without a predefined name, the list reports no predefined accounts and no last non-G
        // account.
        AccountList badNames = new AccountList(null, "A1/X,B2", null, null, null, null, null, null, null, null, null);
        assertFalse(badNames.hasPredefinedAccounts());
        assertNull(badNames.getLastNonGAccount());
    }

    @Test
    public void anAccountOfTheSessionClearsThroughItsGAccount() {
        // The trade account list is shared application state, so the finally block removes the
        // three added entries even when an assertion fails.
        java.util.List trades = jclient.AppContext.getInstance().getTradeAccounts();
        trades.add("DU12");
        trades.add("DUG12");
        trades.add("U99");
        try {
            AccountList list = jclient.AppContext.getInstance().getAccountList();
            // DU12 matches its counterpart DUG12, which clears through itself, while U99 has no
            // counterpart and matches itself.
            assertEquals("DUG12", list.findMatchingAccount("DU12"));
            assertEquals("DUG12", list.getClearingAccount("DUG12"));
            assertEquals("U99", list.findMatchingAccount("U99"));
            assertEquals("DUG12", list.getGClearingAccount());
            assertTrue(list.hasNonGAccounts());
            assertEquals("U99", list.getLastAccount());
        } finally {
            trades.remove("DU12");
            trades.remove("DUG12");
            trades.remove("U99");
        }
    }

    @Test
    public void currencyPositionsAreReadUntilTheirTimeAndStampedWithTheClient() {
        AccountMessageParser parser = new AccountMessageParser(fields("8001=1", "15=USD", "6099=1500.5",
                "9807=1", "6066=3600", "8001=2", "15=EUR", "9808=20", "6066=7200", "8001=3", "15=JPY",
                "8004=DU12"));
        // Three 8001 groups give only two positions, because the third has no 6066 field; the
        // trailing 8004 value still becomes the first position's account code.
        assertEquals(2, parser.getMessageCount());
        CurrencyPosition usd = parser.getMessage(0);
        assertEquals("USD", usd.getCurrency());
        assertEquals(1500.5, usd.getCashBalance(), 0);
        // 6066=3600 is kept as text formatted by TimeFormat, not as the raw number.
        assertEquals(TimeFormat.format(3600), usd.getTimeStamp());
        assertEquals("DU12", usd.getAccountCode());
        assertEquals(20, parser.getMessage(1).getNetLiquidation(), 0);
    }

    @Test
    public void lendingLotsFollowTheirPositionRow() {
        String message = fields("8004=SRC", "6068= R1 ", "15=IBM", "6064=100", "6065=1.5", "6066=Lot",
                "6628=L1", "6629=5", "6630=2.5", "6645=1", "6628=L2", "6008=3", "6068=R2", "15=MSFT", "6008=x");
        // Route " R1 " comes back trimmed, the 6628 fields add the lots L1 and L2 to the IBM row,
        // and the row count is 3; the MSFT row is still read after its unparsable 6008=x.
        OrderParser parser = new OrderParser(message);
        assertEquals(2, parser.itemCount());
        ExpandRequest first = parser.getItem(0);
        assertEquals("R1", first.getRoute());
        assertEquals("SRC", first.getSourceCode());
        assertEquals("IBM", first.getSymbol());
        assertEquals(100, first.getQuantity(), 0);
        assertEquals(3, first.getCount());
        assertEquals(2, first.getLots().size());
        SlbLot lot = (SlbLot) first.getLots().get(0);
        assertEquals("L1", lot.getName());
        assertEquals(2.5, lot.getPrice(), 0);
        assertTrue(SlbLot.isRestricted(lot));
        assertEquals("MSFT", parser.getItem(1).getSymbol());
        assertNull(parser.getItem(2));

        // With grouping on, the result is one ExpandDetail, whose request is the IBM row.
        OrderParser grouped = new OrderParser(message, true);
        assertEquals(1, grouped.itemCount());
        assertEquals("IBM", ((ExpandDetail) grouped.getItems().get(0)).getRequest().getSymbol());
    }
}
