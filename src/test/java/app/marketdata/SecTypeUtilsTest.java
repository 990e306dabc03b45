/*
 * Checks that both SecTypeUtils and SecTypeChecker treat BAG as a combination and STK and null
 * not, and that OPT doesn't use its sec type as symbol.
 */
package app.marketdata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SecTypeUtilsTest {

    @Test
    public void combinationSecTypesAreRecognised() {
        assertTrue(SecTypeUtils.isCombo("BAG"));
        assertTrue(SecTypeChecker.isCombinationType("BAG"));
        assertFalse(SecTypeUtils.isCombo("STK"));
        assertFalse(SecTypeUtils.isCombo(null));
        assertFalse(SecTypeUtils.usesSecTypeAsSymbol("OPT"));
    }
}
