/*
 * Checks that a short-sale setting built with null has a future expiration and reports expired
 * once that time is moved into the past.
 */
package belvalio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShortSaleSettingTest {

    @Test
    public void shortSaleSettingExpiresAtItsTime() {
        ShortSaleSetting setting = new ShortSaleSetting(null);
        assertFalse(setting.isExpired());
        assertTrue(setting.getExpiration() > System.currentTimeMillis());

        setting.setExpiration(System.currentTimeMillis() - 1000);
        assertTrue(setting.isExpired());
    }
}
