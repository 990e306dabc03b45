package elrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jfix.InstrumentType;

import org.junit.Test;

public class SecurityDefinitionTest {

    private static final String SOH = "\u0001";

    private static String message(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            sb.append(f).append(SOH);
        }
        return sb.toString();
    }

    @Test
    public void eachSymbolTagStartsAContract() {
        SecurityDefinition def = SecurityDefinition.parse(message(
                "320=R7",
                "55=ABC", "167=OPT", "200=202706", "202=150", "201=C", "207=smart", "6008=123", "15=USD",
                "55=ABC", "167=OPT", "202=150", "201=P", "207=IBCX", "6008=124"));
        assertEquals("R7", def.getReqId());
        assertEquals(2, def.getContracts().size());

        Contract call = (Contract) def.getContracts().get(0);
        assertSame(InstrumentType.OPTION, call.getSecType());
        assertEquals("ABC", call.getSymbol());
        assertEquals(150f, call.getStrike(), 0);
        assertEquals('C', call.getRight());
        assertEquals("SMART", call.getExchange());
        assertEquals(123, call.getConid());
        assertEquals("USD", call.getCurrency());
        assertEquals("202706", call.getExpiry());

        Contract put = (Contract) def.getContracts().get(1);
        assertEquals('P', put.getRight());
        // the old name of the smart router is read as SMART
        assertEquals("SMART", put.getExchange());
        assertEquals(124, put.getConid());
    }

    @Test
    public void traderTagNamesTheTraderOfItsContract() {
        SecurityDefinition def = SecurityDefinition.parse(message(
                "55=ABC", "6008=1", "6070=JS", "55=XYZ", "6008=2"));
        assertEquals("JS", def.getSecDefinition().getTrader());
        assertNull(((Contract) def.getDetails().get(1)).getTrader());
    }

    @Test
    public void anErrorStatusEndsTheDefinition() {
        SecurityDefinition def = SecurityDefinition.parse(message("320=R8", "55=X", "323=5", "55=Y"));
        assertEquals("R8", def.getReqId());
        assertEquals(1, def.getContracts().size());
        assertEquals("X", ((Contract) def.getContracts().get(0)).getSymbol());
    }

    @Test
    public void filterRowOfAColumnHoldsTheContractsValues() {
        SecurityDefinition def = SecurityDefinition.parse(message(
                "55=ABC", "167=OPT", "201=C", "6008=1", "55=ABC", "167=OPT", "201=P", "6008=2"));
        FilterRow rights = def.findRow(Column2.RIGHT);
        assertEquals(2, rights.getValues().size());
        assertNull(rights.getFilter());
        // the row is kept, so a selection made on it stays
        assertSame(rights, def.findRow(Column2.RIGHT));
        // no contract has a price, so there is no row for the combo price
        assertNull(def.findRow(Column2.CALC_COMBO_PRICE));
    }
}
