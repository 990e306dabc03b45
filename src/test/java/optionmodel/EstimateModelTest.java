/*
 * Checks that an estimates reply is parsed into an earnings estimate, with the growth fraction
 * shown as a percent. A reply with no values gives no estimate.
 */
package optionmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import brabeto.ref.EarningsEstimate;

public class EstimateModelTest {

    @Test
    public void theRepliedEstimatesAreReadWithTheGrowthInPercent() throws Exception {
        EstimateModel model = new EstimateModel();
        // A growth of 0.125 is read as 12.5, so the fraction is multiplied by 100.
        model.load("<estimates><bookValue>21.5</bookValue><priorYear>2.1</priorYear>"
                + "<currentYear>2.4</currentYear><followingYear>2.9</followingYear>"
                + "<growth>0.125</growth></estimates>", 100.0);
        EarningsEstimate e = model.getEstimate();
        assertEquals(21.5, e.getBookValue(), 1e-9);
        assertEquals(2.4, e.getCurrentYearEstimate(), 1e-9);
        assertEquals(12.5, e.getGrowthRate(), 1e-9);

        // Loading an empty reply after a full one gives null, so a new load replaces the earlier
        // estimate instead of keeping it.
        model.load("<estimates/>", 100.0);
        assertNull("a reply without values gives no estimate", model.getEstimate());
    }
}
