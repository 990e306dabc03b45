/*
 * Checks that the instrument store matches a combination order by its set of legs, not by their
 * order in the list, and that copying a combination keeps it non-empty.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import jalrorio.ComboLegs;
import jalrorio.Leg;
import jalrorio.StrategyGroups;

public class InstrumentStoreComboTest {

    /**
     * Builds a leg whose contract carries only a contract id, so legs differ only by id, ratio and
     * side.
     */
    private static Leg leg(int conid, int ratio, char side) {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(conid);
        return new Leg(ratio, side, contract);
    }

    @Test
    public void aRecoveredComboOrderFindsTheCombinationOfItsLegsInAnyOrder() {
        InstrumentStore store = new InstrumentStore(null);
        ComboLegs saved = new ComboLegs("spread", StrategyGroups.COMBO_TYPE, Arrays.asList(leg(101, 1, 'B'), leg(202, 1, 'S')));
        // The first lookup creates the combination with the given contract id and exchange.
        Instrument2 combo = store.findCombo(28812380, "SMART", saved);
        assertEquals(28812380, combo.getConid());
        assertEquals("SMART", combo.getExchange());

        // The same legs listed in reverse find the same instance. A changed ratio (2 instead of 1)
        // makes a different combination.
        ComboLegs reordered = new ComboLegs("spread", StrategyGroups.COMBO_TYPE, Arrays.asList(leg(202, 1, 'S'), leg(101, 1, 'B')));
        assertSame(combo, store.findCombo(28812380, "SMART", reordered));
        ComboLegs other = new ComboLegs("spread", StrategyGroups.COMBO_TYPE, Arrays.asList(leg(101, 2, 'B'), leg(202, 1, 'S')));
        assertNotSame(combo, store.findCombo(28812381, "SMART", other));
    }

    /** The algo trader works on a copy of its contract (AlgoTab.onActivated): a combination's copy keeps its legs. */
    @Test
    public void aCopiedCombinationIsStillACombination() {
        ComboLegs legs = new ComboLegs("spread", StrategyGroups.COMBO_TYPE, Arrays.asList(leg(101, 1, 'B'), leg(202, 1, 'S')));
        // A contract id of 0 still yields a non-empty combination, and its copy stays non-empty.
        Instrument2 combo = new InstrumentStore(null).findCombo(0, "SMART", legs);
        assertFalse(Instrument2.isEmpty(combo.copy()));
    }
}
