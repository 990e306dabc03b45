/*
 * Checks that RowFilter routes each of its ending-method names to the one a class implements. A
 * filter implementing none of them ignores the calls, and MethodFamily.implementedName then gives
 * null.
 */
package trader.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RowFilterTest {

    /** Ends its registration under one of the names. */
    public static class Unregistering implements RowFilter {
        int ended;

        public void unregister() {
            ended++;
        }
    }

    /** Ends its registration under another name. */
    public static class Disposing implements RowFilter {
        int ended;

        public void dispose() {
            ended++;
        }
    }

    @Test
    public void anyNameReachesTheImplementedOne() {
        Unregistering u = new Unregistering();
        // Each of the four names called on Unregistering counts once, and Disposing counts three
        // calls, so every alias reaches whichever name is implemented.
        u.release();
        u.dispose();
        u.detach();
        u.unregister();
        assertEquals(4, u.ended);

        Disposing d = new Disposing();
        d.release();
        d.destroy();
        d.uninstall();
        assertEquals(3, d.ended);
    }

    @Test
    public void aFilterWithoutEndingMethodIgnoresTheCalls() {
        RowFilter plain = new RowFilter() {
        };
        plain.release();
        plain.dispose();
        // A null class argument is passed here; the anonymous filter implements none of
        // RowFilter.NAMES, so no name is found.
        assertEquals(null, MethodFamily.implementedName(plain, RowFilter.NAMES, (Class<?>) null));
    }
}
