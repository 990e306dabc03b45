/*
 * Checks that ratio text in key=value form, separated by semicolons, is stored per contract and
 * found by token. It also checks that an error reported for a contract stores an empty set rather
 * than none.
 */
package feature.company.ratios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompanyRatioTest {

    @Test
    public void theRatiosReceivedLastAreFoundByToken() {
        // Spaces around the equals sign are trimmed, so MKTCAP = 120500 gives 120500. The piece
        // broken has no equals sign and is not found.
        CompanyRatios.getInstance().put(RatioSet.parse(8314, "PEEXCLXOR=15.2; MKTCAP = 120500;=7;broken"));

        assertEquals("15.2", CompanyRatio.find("PEEXCLXOR").getValue());
        assertEquals("120500", CompanyRatio.find("MKTCAP").getValue());
        assertNull(CompanyRatio.find("broken"));
        assertNull(CompanyRatio.find("NOSUCH"));
    }

    @Test
    public void aContractWithoutFundamentalsKeepsAnEmptySet() {
        // putError still stores a set under the contract id. That set is empty, as is the result
        // of parsing an empty text.
        CompanyRatios.getInstance().putError(4391, "Not available");

        RatioSet kept = CompanyRatios.getInstance().get(4391);
        assertNotNull(kept);
        assertTrue(RatioSet.isEmpty(kept));
        assertTrue(RatioSet.isEmpty(RatioSet.parse(4391, "")));
    }
}
