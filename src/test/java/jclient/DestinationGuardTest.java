package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import jfix.InstrumentType;

public class DestinationGuardTest {

    /** An exchange that needs a market cap for the currency blocks the change until it is confirmed. */
    @Test
    public void aMarketCapExchangeBlocksTheDestinationUntilTheUserConfirmedIt() throws Exception {
        AppContext context = AppContext.getInstance();
        // the misc settings that a session's settings file holds; a headless session makes none itself
        mivalia.XmlParser.parse(context.getSettings(), "<Settings><MiscSettings varName=\"miscSettings\"/></Settings>");
        context.getReferenceData().put("capExchanges", Collections.singletonMap("EUR", Arrays.asList(new String[] { "CAPX" })));
        DestinationGuard guard = context.destinationGuard();

        assertFalse(guard.blocks("SMART", InstrumentType.STOCK, "SAP", "EUR", false));
        assertFalse(guard.blocks("CAPX", InstrumentType.STOCK, "SAP", "USD", false));
        assertTrue(guard.blocks("CAPX", InstrumentType.STOCK, "SAP", "EUR", false));

        context.getSettings().getMiscSettings().getConfirmedMandatoryCapExchanges().add("EUR/CAPX");
        assertFalse(guard.blocks("CAPX", InstrumentType.STOCK, "SAP", "EUR", false));
    }
}
