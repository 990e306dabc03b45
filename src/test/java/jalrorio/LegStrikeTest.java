package jalrorio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elrelin.Contract;
import elrelin.SecurityDefinition;

public class LegStrikeTest {

    /** A leg table shows an option leg's strike as its security definition's rules give it, and none for a stock leg. */
    @Test
    public void aLegShowsTheStrikeOfItsOptionOnly() {
        String message = "";
        String[] fields = {"55=IBM", "167=OPT", "200=202701", "201=C", "202=120", "6008=1", "55=IBM", "167=STK",
                "6008=2", "6019=0", "6008=1", "6496=120"};
        for (String field : fields) {
            message += field + "\u0001";
        }
        SecurityDefinition def = SecurityDefinition.parse(message);
        Contract option = (Contract) def.getContracts().get(0);
        Contract stock = (Contract) def.getContracts().get(1);
        assertEquals("120", new Leg(1, '1', option).getFieldValue(LegFields.IDS[5], '1'));
        assertEquals("", new Leg(1, '2', stock).getFieldValue(LegFields.IDS[5], '1'));
    }
}
