/*
 * Checks the helpers that detect, insert and strip the gateway G in account strings, including
 * that insert followed by remove gives back the input.
 */
package feature.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClearingUtilsTest {

    @Test
    public void gatewayMarkerIsAGAtIndexOneOrTwo() {
        // Lower-case igx is expected to count as marked, so the check does not require an
        // upper-case G.
        assertTrue(ClearingUtils.hasGatewayMarker("igx"));
        assertTrue(ClearingUtils.hasGatewayMarker("DFG123"));
        assertFalse(ClearingUtils.hasGatewayMarker("GGA"));
        assertFalse(ClearingUtils.hasGatewayMarker("U123"));
    }

    @Test
    public void insertAndRemoveGatewayAreInverse() {
        // G goes after the first character of AB and after the second of DAB. AGB, which already
        // has it, comes back unchanged.
        assertEquals("AGB", ClearingUtils.insertGateway("AB"));
        assertEquals("DAGB", ClearingUtils.insertGateway("DAB"));
        assertEquals("AGB", ClearingUtils.insertGateway("AGB"));
        assertEquals("U123", ClearingUtils.removeGateway(ClearingUtils.insertGateway("U123")));
        assertEquals("DXY", ClearingUtils.removeGateway("DXGY"));
        // Removing from a two-character AG leaves it as it is.
        assertEquals("AG", ClearingUtils.removeGateway("AG"));
    }
}
