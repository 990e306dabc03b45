package elrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.InstrumentType;

public class FilterRowsTest {

    private static DefList options() {
        StringBuilder sb = new StringBuilder();
        String[] fields = { "55=ABC", "167=OPT", "200=202706", "201=C", "207=SMART", "15=USD", "6008=1",
                "55=ABC", "167=OPT", "200=202706", "201=P", "207=SMART", "15=USD", "6008=2",
                "55=ABC", "167=OPT", "200=202709", "201=P", "207=CBOE", "15=USD", "6008=3" };
        for (int i = 0; i < fields.length; i++) {
            sb.append(fields[i]).append('\u0001');
        }
        return SecurityDefinition.parse(sb.toString()).getContracts();
    }

    @Test
    public void pickingAValueNarrowsTheContractsToThoseHoldingIt() {
        DefList defs = options();
        FilterRows rows = new FilterRows();
        rows.rebuild(defs, InstrumentType.OPTION, false);

        assertNull(rows.getRows().getColumn(ColumnIdEnum.COMPANY_NAME));
        assertEquals("USD", rows.getRows().getColumn(ColumnIdEnum.CURRENCY).getValue());
        FilterRow rights = rows.getRows().getColumn(ColumnIdEnum.RIGHT);
        assertEquals(2, rights.getValues().size());
        assertNull(rights.getValue());
        assertTrue(rows.matchesAll(defs.get(0)));

        rights.getList().setSelectedValue(defs.get(1).getValue(ColumnIdEnum.RIGHT, false), false);
        assertFalse(rows.matchesAll(defs.get(0)));
        assertTrue(rows.matchesAll(defs.get(2)));

        FilterRow exchanges = rows.getRows().getColumn(ColumnIdEnum.EXCHANGE);
        exchanges.getList().setSelectedValue(defs.get(2).getValue(ColumnIdEnum.EXCHANGE, false), false);
        assertFalse(rows.matchesAll(defs.get(1)));
        assertTrue(rows.acceptsExcept(defs.get(1), rights));

        rows.fillEmptyDefaults();
        assertEquals(defs.get(1).getValue(ColumnIdEnum.EXPIRY, false),
                rows.getRows().getColumn(ColumnIdEnum.EXPIRY).getValue());

        // as the dialog applies a filter: a row with no choice lists the values of the contracts that pass
        exchanges.clear();
        rows.resetEmpty();
        rows.applyValueToEmpty(defs.get(2));
        rows.refreshRows();
        assertEquals("CBOE", exchanges.getList().getModel().getElementAt(0));
    }

    @Test
    public void stocksGetNoDerivativeRows() {
        FilterRows rows = new FilterRows();
        rows.rebuild(new DefList(), InstrumentType.STOCK, false);
        assertNull(rows.getRows().getColumn(ColumnIdEnum.EXPIRY));
        assertNull(rows.getRows().getColumn(ColumnIdEnum.RIGHT));
        assertEquals(ColumnIdEnum.SYMBOL, ((FilterRow) rows.getRows().get(0)).getColumn());
    }
}
