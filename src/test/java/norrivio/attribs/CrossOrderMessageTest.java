/*
 * Checks that building a cross order writes the cross type and the other side's quantity, settling
 * firm and facilitation percentage as tag=value pairs, and that a plain cross writes a different
 * type value than a liquidity cross.
 */
package norrivio.attribs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Order;

import jfix.FixCrossType;

public class CrossOrderMessageTest {

    /** A cross sends its type and the other side's terms; a solicitation and a facilitation differ. */
    @Test
    public void aCrossSendsItsTypeAndTheOtherSide() {
        Order facilitation = new Order();
        facilitation.getAttributes().setCrossType(FixCrossType.LIQUIDITY_CROSS);
        facilitation.getAttributes().setCrossQuantity(60);
        facilitation.getAttributes().setSettlingFirm("FIRMA");
        facilitation.getAttributes().set(FacilitationPct.class, Double.valueOf(25));
        String message = facilitation.build(true);
        // Each pair is matched as plain text in the built message, passed as the failure text so a
        // miss shows it.
        assertTrue(message, message.contains("549=2"));
        assertTrue(message, message.contains("6412=60"));
        assertTrue(message, message.contains("6416=FIRMA"));
        // The percentage is written as a double, 25.0.
        assertTrue(message, message.contains("6417=25.0"));

        Order solicitation = new Order();
        solicitation.getAttributes().setCrossType(FixCrossType.CROSS);
        // A plain cross writes 1 where the liquidity cross wrote 2.
        assertTrue(solicitation.build(true), solicitation.build(true).contains("549=1"));
    }
}
