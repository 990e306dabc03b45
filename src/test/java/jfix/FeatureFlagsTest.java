package jfix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeatureFlagsTest {

    private static FeatureFlags logon(String features, String orders) {
        return new FeatureFlags(FieldDecoder.parse("35=A\u00016517=" + orders + "\u00016518=Y\u0001"
                + "6542=" + features + "\u00016051=1\u0001"));
    }

    @Test
    public void theLogonResponseGrantsTheNamedFeaturesOnly() {
        FeatureFlags flags = logon("SCALEMOD,SLB,7DAYS,CUSTACCT", "1");
        assertTrue(flags.isOrdersEnabled() && flags.isCmtaEnabled() && flags.isLive());
        assertTrue(flags.isScaleMod() && flags.isSlb() && flags.isSevenDays() && flags.isCustAcct());
        // whole names only: SCALEMOD grants no SCALETIMEMOD
        assertFalse(flags.isScaleTimeMod());
        assertFalse(flags.isRiskEnabled());
        // the price PDF is asked for, but its module is not there
        assertFalse(flags.isPricePdf());

        FeatureFlags paper = logon("SIMUPORTF", "1");
        assertTrue(paper.isSimuPortf());
        assertFalse(paper.isLive());
        assertFalse(logon("", "0").isLive());
    }
}
