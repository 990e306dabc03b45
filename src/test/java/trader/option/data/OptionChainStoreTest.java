package trader.option.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import jclient.Instrument2;

import org.junit.Test;

public class OptionChainStoreTest {

    @Test
    public void theSelectedChainStaysOnlyWhileItIsAmongTheChains() {
        Instrument2 first = new Instrument2(null, 0, null);
        Instrument2 second = new Instrument2(null, 0, null);
        OptionChainStore store = new OptionChainStore(null);
        assertSame(Instrument2.NONE, store.getUnderlying());

        store.replaceChains(Arrays.asList(new Instrument2[] { first, second }));
        store.select(second);
        store.replaceChains(Arrays.asList(new Instrument2[] { second }));
        assertSame(second, store.getSelected());
        assertEquals(1, store.getChains().size());

        store.replaceChains(Arrays.asList(new Instrument2[] { first }));
        assertNull(store.getSelected());
        // no filter: nothing to narrow
        store.select(first);
        assertNull(store.getSelectedFilter());
    }
}
