/*
 * Checks ClearingInfo equality as lists and hash maps use it. Lookup infos built from plain
 * strings must find entries built around a Clearing, and a different name or type must not match.
 * The account and destination getters are also checked.
 */
package feature.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrivio.attribs.Clearing;

import org.junit.Test;

public class ClearingInfoTest {

    @Test
    public void firmAndTypeFindTheNamedInfoOfAClearing() {
        List list = new ArrayList();
        list.add(new ClearingInfo("Primary", Clearing.create("U123", Clearing.IB), "SMART"));
        ClearingInfo away = new ClearingInfo("Alternate", Clearing.create("X9", Clearing.AWAY), "BROKER");
        list.add(away);

        // indexOf goes by equals. A lookup built from AWAY twice finds the second entry, even
        // though that entry is named Alternate. A GS lookup matches nothing and gives -1.
        assertEquals(1, list.indexOf(new ClearingInfo(Clearing.AWAY, Clearing.AWAY)));
        assertEquals(-1, list.indexOf(new ClearingInfo("GS", "GS")));
        assertEquals("X9", away.getAccount());
        assertEquals("BROKER", away.getDestination());
    }

    @Test
    public void namedKeysKeepAccountsApart() {
        Map byKey = new HashMap();
        Object rule = new Object();
        byKey.put(new ClearingInfo("DU1", Clearing.create("", Clearing.IB), null), rule);

        // A HashMap lookup needs hashCode to agree with equals. The three-string info with name
        // DU1 and type IB returns the stored rule, and DU2 returns null.
        assertSame(rule, byKey.get(new ClearingInfo("DU1", Clearing.IB, Clearing.IB)));
        assertNull(byKey.get(new ClearingInfo("DU2", Clearing.IB, Clearing.IB)));
        assertFalse(new ClearingInfo("DU1", Clearing.IB, Clearing.IB).equals(new ClearingInfo("DU1", Clearing.AWAY, Clearing.AWAY)));
    }
}
