/*
 * Feeds big-endian payloads to the auction tick and the misc stats tick and checks the figures
 * that they write into an instrument's price math. It also checks which instruments the auction
 * tick applies to by type and exchange.
 */
package torlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

import jclient.ContractDescriptor;
import jclient.Instrument2;
import jclient.PriceMath;
import jfix.InstrumentType;

public class MarketTicksTest {

    /**
     * Every instrument here has conid 8314; only its type and exchange change.
     */
    private static Instrument2 instrument(InstrumentType type, String exchange) {
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, 8314, type), 0, null);
        instrument.setExchange(exchange);
        return instrument;
    }

    @Test
    public void auctionFiguresOfAListedStockReachItsPrices() throws IOException {
        AuctionTick tick = new AuctionTick();
        // A stock on NYSE qualifies, while a stock on ISLAND and an option on ARCA do not, so both
        // the type and the exchange count.
        assertTrue(tick.isAvailable(instrument(InstrumentType.STOCK, "NYSE")));
        assertFalse(tick.isAvailable(instrument(InstrumentType.STOCK, "ISLAND")));
        assertFalse(tick.isAvailable(instrument(InstrumentType.OPTION, "ARCA")));

        Instrument2 stock = instrument(InstrumentType.STOCK, "ARCA");
        PriceMath prices = stock.getPriceMath();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The payload is volume 5000, imbalance -300 and price 25.5 as a float, followed by two
        // more ints that are both zero.
        out.writeInt(5000);
        out.writeInt(-300);
        out.writeFloat(25.5f);
        out.writeInt(0);
        out.writeInt(0);
        tick.onData(bytes.toByteArray(), prices, TorleRel.AUCTION_TYPE);
        assertEquals(5000, prices.getAuctionVolume());
        assertEquals(-300, prices.getAuctionImbalance());
        assertEquals(25.5, prices.getAuctionPrice(), 0);

        // a cut message changes nothing that comes after the cut
        tick.onData(new byte[] { 0, 0, 0, 7 }, prices, TorleRel.AUCTION_TYPE);
        // The cut message starts with the int 7 where the volume goes, yet the volume stays 5000,
        // so nothing from the cut message is applied.
        assertEquals(5000, prices.getAuctionVolume());
    }

    @Test
    public void miscStatsSetOnlyTheFiguresTheyCarry() throws IOException {
        PriceMath prices = instrument(InstrumentType.STOCK, "NYSE").getPriceMath();
        // The 13-week low is set to 8 first, to show that a figure the message does not carry
        // keeps its value.
        prices.setWeek13Low(8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // One int entry, id 201 with 123456, then two float entries, id 204 with 9.5 and id 207
        // with 31.25.
        out.writeInt(1);
        out.writeInt(201);
        out.writeInt(123456);
        out.writeInt(2);
        out.writeInt(204);
        out.writeFloat(9.5f);
        out.writeInt(207);
        out.writeFloat(31.25f);
        new MiscStatsTick().onData(bytes.toByteArray(), prices, TorleRel.MISC_STATS_TYPE);

        assertEquals(123456, prices.getAverageVolume(), 0);
        assertEquals(9.5, prices.getWeek52Low(), 0);
        assertEquals(31.25, prices.getWeek52High(), 0);
        // No entry names the 13-week low, so it still reads 8.
        assertEquals(8, prices.getWeek13Low(), 0);
    }
}
