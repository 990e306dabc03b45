/*
 * Checks that OriginChoices.forOrder offers customer and then firm only for an option instrument
 * with a non-empty account, and returns null for a stock, an empty account or no instrument.
 */
package trader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import jclient.Instrument2;
import jclient.Order;

import jfix.FixOptionAccount;

public class OriginChoicesTest {

    @Test
    public void onlyAnOptionOrderOfAnAccountChoosesBetweenCustomerAndFirm() {
        Instrument2 option = new Instrument2(null, 0, null);
        // The option is marked only by the OPTION_CODE constant and the stock by the STK code; no
        // other instrument data is set.
        option.setSecTypeCode(Instrument2.OPTION_CODE);
        Instrument2 stock = new Instrument2(null, 0, null);
        stock.setSecTypeCode("STK");
        Order order = new Order();

        assertEquals(Arrays.asList(new Object[] { FixOptionAccount.CUSTOMER, FixOptionAccount.FIRM }),
                OriginChoices.forOrder(order, "U1", option));
        assertNull(OriginChoices.forOrder(order, "U1", stock));
        assertNull(OriginChoices.forOrder(order, "", option));
        assertNull(OriginChoices.forOrder(order, "U1", null));
    }
}
