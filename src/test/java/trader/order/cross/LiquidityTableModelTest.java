/*
 * Checks how the liquidity table model allocates an order's quantity among providers by their
 * committed sizes, and how it writes its worksheet back. Providers are built as anonymous
 * subclasses with a set name and committed size. The order entry is a proxy that answers only the
 * quantity.
 */
package trader.order.cross;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import trader.order.cross.xml.OrderLiquidityProvider;
import trader.order.entry.OrderEntryContext;

public class LiquidityTableModelTest {

    private static OrderLiquidityProvider provider(final String name, int committed) {
        // An instance initializer in the anonymous subclass sets the name field m_name, since the
        // provider is built with no arguments here.
        OrderLiquidityProvider p = new OrderLiquidityProvider() {
            {
                m_name = name;
            }
        };
        p.setCommittedSize(committed);
        return p;
    }

    /** An order entry whose size field holds the quantity. */
    private static OrderEntryContext entryOf(final int quantity) {
        // Any method other than getQuantity answers null.
        return (OrderEntryContext) Proxy.newProxyInstance(OrderEntryContext.class.getClassLoader(),
                new Class[] { OrderEntryContext.class },
                (proxy, method, args) -> "getQuantity".equals(method.getName()) ? Integer.valueOf(quantity) : null);
    }

    @Test
    public void moreCommittedThanTheOrderSizeIsProratedAndRoundedDown() {
        OrderLiquidityProvider big = provider("A", 150);
        OrderLiquidityProvider small = provider("B", 1);
        OrderLiquidityProvider none = provider("C", 0);
        LiquidityTableModel model = LiquidityTableModel.create(true);
        model.setContext(entryOf(100));
        model.setProviders(Arrays.asList(new OrderLiquidityProvider[] { big, small, none }));

        assertEquals(151, model.getContracts());
        assertEquals(99, model.getAllocated(big));
        assertEquals(0, model.getAllocated(small));
        assertEquals(99, model.getAllocatedQuantity());
        // Only the provider that committed a size but was prorated to zero is listed; the one that
        // committed nothing is not.
        assertArrayEquals(new OrderLiquidityProvider[] { small }, model.getZeroProratedProviders());
        // two providers hold sizes: no single one is chosen until a row is selected
        assertEquals(null, model.getSelectedProvider());
        // Selecting row one picks the second provider given, the small one.
        model.setIndex(1);
        assertSame(small, model.getSelectedProvider());
    }

    @Test
    public void theWorksheetIsCommittedByNameAndRefusedForAProviderNoLongerKept() throws Exception {
        LiquidityTableModel model = LiquidityTableModel.create(true);
        model.setContext(entryOf(500));
        model.setProviders(Arrays.asList(new OrderLiquidityProvider[] { provider("A", 200) }));
        assertEquals(200, model.getAllocatedQuantity());

        OrderLiquidityProvider kept = provider("A", 0);
        List targets = Arrays.asList(new OrderLiquidityProvider[] { kept });
        // The commit matches targets by name, so a different provider object also named A receives
        // the 200.
        model.commit(targets);
        assertEquals(200, kept.getCommittedSize());

        try {
            // A target named B matches no provider held by the model, and the commit throws.
            model.commit(Arrays.asList(new OrderLiquidityProvider[] { provider("B", 0) }));
            fail("a provider that is no longer kept is refused");
        } catch (Exception expected) {
        }
    }
}
