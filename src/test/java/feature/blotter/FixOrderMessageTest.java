/*
 * Checks the fields that FixOrderMessage writes. Leg prices of a combo edit are appended as a
 * counted group, and the parent fields appear only once a parent id is set. LegTableModel reports
 * a leg without quantity. The write helper replaces SOH with '|' so the expected strings are
 * readable.
 */
package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import elrelin.Contract;

import jalrorio.Leg;

import jfix.ContractInfo;
import jfix.FixMessage;

import jutils.Side;

import talrenex.Execution;

public class FixOrderMessageTest {

    /**
     * The base message is IBM, side code "1", quantity 100 and price 2.5.
     */
    private static FixOrderMessage message() {
        FixOrderMessage m = new FixOrderMessage();
        m.setSecurity(new ContractInfo("IBM"));
        m.setSide(Side.fromCode("1"));
        m.setQuantity(100);
        m.setPrice(2.5);
        return m;
    }

    private static String write(FixOrderMessage m) {
        StringBuffer sb = new StringBuffer();
        m.writeFields(sb);
        return sb.toString().replace(FixMessage.SOH, '|');
    }

    @Test
    public void legPricesOfAComboEditBecomeTheFillGroup() {
        LegTableModel legs = new LegTableModel(null, (Execution) null, Arrays.asList(
                new Leg(1, '1', new Contract()), new Leg(2, '2', new Contract())));
        ((LegRow) legs.get(0)).setPrice(1.25);
        ((LegRow) legs.get(1)).setPrice(0.5);
        assertTrue(LegTableModel.hasQuantities(legs));

        FixOrderMessage m = message();
        m.setLegs(legs);
        String text = write(m);
        // After the group count 6079=2, each leg adds a 32 field and a 31 field in leg order, and
        // the 31 field carries the price set above: 1.25, then 0.5.
        assertTrue(text, text.endsWith("|6079=2|32=1|31=1.25|32=2|31=0.5|"));
    }

    @Test
    public void parentFieldsAreWrittenOnlyForAParentEdit() {
        FixOrderMessage m = message();
        m.setDestination("SMART");
        String text = write(m);
        // The destination is written as 6080 even without a parent, while 6082 is absent.
        assertTrue(text, text.contains("|6080=SMART|"));
        assertFalse(text, text.contains("6082="));

        m.setParentId(77);
        m.setEditMode(2);
        text = write(m);
        // Parent id 77 and edit mode 2 are written next to each other, as 6082 and 6083.
        assertTrue(text, text.contains("|6082=77|6083=2|"));
    }

    @Test
    public void aLegWithoutQuantityIsRefused() {
        LegTableModel legs = new LegTableModel(null, (Execution) null,
                Arrays.asList(new Leg(1, '1', new Contract())));
        ((LegRow) legs.get(0)).setQuantity(0);
        // A quantity of 0 makes hasQuantities false, but the leg stays in the model.
        assertFalse(LegTableModel.hasQuantities(legs));
        assertEquals(1, legs.size());
    }
}
