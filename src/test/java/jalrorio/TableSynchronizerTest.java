package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import elrelin.Contract;
import jalrorio.proxy.StrategyProxy;
import jclient.Instrument2;

public class TableSynchronizerTest {

    private static Contract leg(String symbol) {
        Contract c = new Contract();
        c.setSymbol(symbol);
        c.setExchange("SMART");
        c.setCurrency("USD");
        return c;
    }

    @Test
    public void aStrategyProxyGetsEachLegBeforeTheCombination() {
        final List applied = new ArrayList();
        StrategyProxy proxy = new StrategyProxy(null) {
            public void applyContract(Instrument2 contract) {
                applied.add(contract);
            }

            protected void applyAccount() {
            }

            protected void refreshView() {
            }
        };
        OrderOptions legs = new OrderOptions();
        legs.addLeg(1, '1', leg("LEGA"));
        legs.addLeg(1, '2', leg("LEGB"));
        Instrument2 combo = new Instrument2(null, 0, null);
        combo.setComboInfo(legs);
        TableSynchronizer synchronizer = new TableSynchronizer(
                new CashDividendAnnotation("SMART", null, proxy, null, true), null, null, 1);

        synchronizer.addItem(combo);

        assertEquals(3, applied.size());
        assertEquals("LEGA", ((Instrument2) applied.get(0)).getSymbol());
        assertEquals("LEGB", ((Instrument2) applied.get(1)).getSymbol());
        assertSame(combo, applied.get(2));
        assertEquals(2, synchronizer.getAddedItems().size());
    }
}
