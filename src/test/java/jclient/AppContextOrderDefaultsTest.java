package jclient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AppContextOrderDefaultsTest {

    /** The order defaults are made once on first use, though making the presets tells of their changes. */
    @Test
    public void theOrderDefaultsAreMadeOnFirstUse() {
        AppContext context = AppContext.getInstance();
        belvalio.OrderDefaultSet defaults = context.getOrderDefaultSet();
        assertNotNull(defaults);
        assertSame(defaults, context.getOrderDefaults());
    }
}
