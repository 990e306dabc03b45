/*
 * Checks how a TorleRelManager turns a layout's ticker columns into per-row subscriptions on tick
 * handlers looked up by registry type. It also checks that a ticker row on an active page
 * subscribes once it is attached to a contract, and how TorleRelRegistry.parseTypes reads a
 * comma-separated tick list. The first test reuses one manager, row and layout across three
 * updateSubscriptions calls, so the later assertions inspect handler state built by the earlier
 * calls.
 */
package torlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.SubscriptionList;
import jclient.TickerRow;
import jcolumn.Layout;
import jcolumn.OptionVolumeColumn;
import jcolumn.UnderlyingOptionImpliedVolatilityColumn;
import jfix.InstrumentType;

public class TickSubscriptionsTest {

    @Test
    public void theColumnsOfALayoutDecideTheTicksARowFollows() {
        // Null and zero arguments are enough here because only the subscription bookkeeping is
        // exercised.
        Instrument2 instrument = new Instrument2(null, 0, null);
        TorleRelManager ticks = new TorleRelManager(instrument);
        TickerRow row = new TickerRow(new OrderData(null, null, false));
        Layout layout = new Layout();
        layout.getTickerColumns().add(new OptionVolumeColumn());
        layout.getTickerColumns().add(new UnderlyingOptionImpliedVolatilityColumn());

        // The first call changes the subscriptions and returns true, and repeating it with the
        // same layout and row returns false, so the return value reports a change rather than a
        // call.
        assertTrue(ticks.updateSubscriptions(layout, row));
        assertFalse(ticks.updateSubscriptions(layout, row));
        // Handlers are fetched by registry type after the updates and cast to TorleRelHandler so
        // the test can ask which rows are their sources.
        TorleRelHandler volume = (TorleRelHandler) ticks.getHandlers().get(TorleRelRegistry.TYPE_T);
        TorleRelHandler volatility = (TorleRelHandler) ticks.getHandlers().get(TorleRelRegistry.TYPE_S);
        assertTrue(volume.hasSource(row) && volatility.hasSource(row));

        // After this removal, the next update reports a change. The volume handler then drops the
        // row while the volatility handler keeps it.
        layout.getTickerColumns().removeColumn(61);
        assertTrue(ticks.updateSubscriptions(layout, row));
        assertFalse(volume.hasSource(row));
        assertTrue(volatility.hasSource(row));
    }

    @Test
    public void aTickerRowAsksForTheTicksOfItsPageColumnsOnceItShowsAContract() {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        page.setActive(true);
        page.getLayout().getTickerColumns().add(new UnderlyingOptionImpliedVolatilityColumn());
        Instrument2 ibm = new Instrument2(new ContractDescriptor(null, 8314, InstrumentType.STOCK), 0, null);
        TickerRow row = new TickerRow(page);
        page.addRow(row);

        // The test never calls updateSubscriptions here: the page is made active and given the row
        // before the contract is attached, and attaching alone leads to the subscription.
        row.attachEc(ibm);

        TorleRelHandler volatility = (TorleRelHandler) ibm.getGenericTicks().getHandlers().get(TorleRelRegistry.TYPE_S);
        assertTrue(volatility.hasSource(row));
        // collectSubscriptions fills the list with the requests the instrument's handlers need, so
        // a non-empty list shows that the row's column led to an outgoing request.
        SubscriptionList requests = new SubscriptionList();
        ibm.getGenericTicks().collectSubscriptions(requests);
        assertFalse(requests.isEmpty());
    }

    @Test
    public void aTickListIsTakenWholeOrNotAtAll() {
        Set both = new HashSet();
        both.add(TorleRelRegistry.OPTION_VOLUME_TICK);
        both.add(TorleRelRegistry.IMPLIED_VOLATILITY_TICK);
        // Spaces around entries and a lowercase mdoff token are accepted, and the result is
        // exactly the two registry ticks.
        assertEquals(both, TorleRelRegistry.parseTypes("100, mdoff,106", InstrumentType.STOCK));
        // One unknown entry makes the whole parse return null rather than a partial set.
        assertNull(TorleRelRegistry.parseTypes("100,9999", InstrumentType.STOCK));
        // a tick that the security type does not carry voids the list too
        assertNull(TorleRelRegistry.parseTypes("100,162", InstrumentType.STOCK));
        // The same entry is accepted for a future and gives a one-element set, so whether an entry
        // is valid depends on the instrument type.
        assertEquals(1, TorleRelRegistry.parseTypes("162", InstrumentType.FUTURE).size());
        // An uppercase MDOFF entry counts as present, so isMdOffAbsent returns false.
        assertFalse(TorleRelRegistry.isMdOffAbsent("100,MDOFF"));
    }
}
