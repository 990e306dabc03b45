/*
 * Checks PortfolioBase's listener notifications, its lookups by contract id and by row, and its
 * decimal support. A change listener and a portfolio listener both hear an add and a change, but
 * only the portfolio listener gets PortfolioChangeEvent objects. Positions are found by contract
 * id or by insertion order, and updatePosition replaces the entry with the same contract id.
 */
package brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

import portfolio.PortfolioChangeEvent;

public class PortfolioBaseTest {

    /**
     * Builds a portfolio with a null constructor argument whose isReal always returns true.
     */
    private static PortfolioBase portfolio() {
        return new PortfolioBase(null) {
            public boolean isReal() {
                return true;
            }
        };
    }

    /**
     * Keeps every event in arrival order so the tests can count and inspect them.
     */
    private static class Recorder implements ChangeListener {
        final List events = new ArrayList();

        public void stateChanged(ChangeEvent e) {
            events.add(e);
        }
    }

    @Test
    public void listenersHearOfAddedAndChangedPositions() {
        PortfolioBase p = portfolio();
        Recorder positions = new Recorder();
        Recorder changes = new Recorder();
        p.addPortfolioListener(positions);
        // Registering the same listener twice still gives one event per change below.
        p.addPortfolioListener(positions);
        p.addChangeListener(changes);

        ExpandRequest a = new ExpandRequest(1, 10, 0);
        p.addPosition(a);
        p.positionChanged(a);

        // The portfolio listener gets one ADDED event and one QUANTITY_CHANGED event.
        assertEquals(2, positions.events.size());
        PortfolioChangeEvent added = (PortfolioChangeEvent) positions.events.get(0);
        assertEquals(PortfolioChangeEvent.ADDED, added.getType());
        assertSame(a, added.getPosition());
        assertEquals(PortfolioChangeEvent.QUANTITY_CHANGED,
                ((PortfolioChangeEvent) positions.events.get(1)).getType());
        // The plain change listener also hears both, and its first event is not a
        // PortfolioChangeEvent.
        assertEquals(2, changes.events.size());
        assertFalse(changes.events.get(0) instanceof PortfolioChangeEvent);

        // After removal the next change reaches no portfolio listener, so the count stays at 2.
        p.removePortfolioListener(positions);
        p.positionChanged(a);
        assertEquals(2, positions.events.size());
    }

    @Test
    public void positionsAreFoundByContractAndRow() {
        PortfolioBase p = portfolio();
        ExpandRequest a = new ExpandRequest(7, 1, 0);
        ExpandRequest b = new ExpandRequest(3, 2, 0);
        p.addPosition(a);
        p.addPosition(b);
        // getPosition finds a row by contract id and getRow by insertion order. Indexes outside
        // 0..size-1 give null.
        assertSame(b, p.getPosition(3));
        assertSame(a, p.getRow(0));
        assertSame(b, p.getRow(1));
        assertNull(p.getRow(2));
        assertNull(p.getRow(-1));
        assertTrue(p.containsContract(7));
        assertFalse(p.containsContract(8));

        ExpandRequest b2 = new ExpandRequest(3, 4, 0);
        // updatePosition replaces the entry with contract id 3 instead of adding one, so size
        // stays 2.
        p.updatePosition(b2);
        assertSame(b2, p.getEntry(3));
        assertEquals(2, p.size());
    }

    @Test
    public void decimalsAreSupportedOnlyWhenAPositionNeedsThem() {
        PortfolioBase p = portfolio();
        p.addPosition(new ExpandRequest(1, 100, 0));
        // A whole quantity of 100 needs no decimals and a quantity of 0.25 does. An unknown
        // contract id gives false.
        assertFalse(p.supportsDecimals(1));
        p.addPosition(new ExpandRequest(2, 0.25, 0));
        assertTrue(p.supportsDecimals(2));
        assertFalse(p.supportsDecimals(3));
    }
}
