package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import trader.common.PriceUtil;

public class WhatIfResultTest {

    @Test
    public void thePreviewShowsTheMarginsAndTheCommissionWithItsRange() {
        WhatIfResult result = new WhatIfResult(FieldDecoder.parse("6092=1,250.00\u00016093=1,000.00\u0001"
                + "6094=50,000\u00016378=1.5\u00016379=1\u00016380=2.25\u0001"));
        assertEquals("1,250.00", result.getInitMargin());
        assertEquals("1,000.00", result.getMaintMargin());
        assertEquals("", result.getNote());
        assertTrue(result.hasCommission() && result.hasCommissionRange());
        String one = PriceUtil.format(1);
        assertEquals(PriceUtil.format(1.5) + " (" + one + "; " + PriceUtil.format(2.25) + ")", result.describe());
        assertEquals(one + " ... " + PriceUtil.format(2.25), result.describeCommissionRange());

        WhatIfResult lowOnly = new WhatIfResult(FieldDecoder.parse("6378=1.5\u00016379=1\u00016381=Short sale\u0001"));
        assertEquals(PriceUtil.format(1.5) + " (" + one + ")", lowOnly.describe());
        assertEquals("", lowOnly.describeCommissionRange());
        assertEquals("Short sale", lowOnly.getMessage());

        WhatIfResult none = new WhatIfResult(FieldDecoder.parse("6379=1\u00016380=2\u0001"));
        assertFalse(none.hasCommission());
        assertEquals("", none.describe());
    }
}
