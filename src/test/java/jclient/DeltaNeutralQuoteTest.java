/*
 * Checks how the session derives a delta-neutral hedge from a security-definition answer to an
 * option quote request.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import belvalio.DNUnderlyingInfo;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import org.junit.Test;

public class DeltaNeutralQuoteTest {

    /**
     * Wraps at most one contract in a definition list; null gives an empty answer.
     */
    private static SecurityDefinition answer(Contract option) {
        DefList defs = new DefList();
        if (option != null) {
            defs.add(option);
        }
        SecurityDefinition definition = new SecurityDefinition() {
        };
        definition.setContracts(defs);
        return definition;
    }

    @Test
    public void theHedgeOfAnOptionIsItsUnderlyingAtTheDeltaTheAnswerCarries() {
        QuoteRequest request = new QuoteRequest(265598, "AAPL", jfix.InstrumentType.REQUEST_TYPE, 0);
        request.setOptionType("C");
        Contract option = new Contract();
        option.setField(Contract.UNDER_CONID, "8314");
        option.setField(AppContext.DELTA_FIELD, "0.42");
        // With underlying conid 8314 and delta 0.42 on the contract, the hedge takes both.
        DNUnderlyingInfo hedge = AppContext.getInstance().hedgeOf(answer(option), request);
        assertEquals(8314, hedge.getConid());
        assertEquals(0.42, hedge.getDelta(), 1e-9);

        Contract noUnderlying = new Contract();
        noUnderlying.setField(AppContext.DELTA_FIELD, "-0.3");
        // Without an underlying conid, the request's own conid 265598 is used.
        assertEquals(265598, AppContext.getInstance().hedgeOf(answer(noUnderlying), request).getConid());

        // No delta, or no contract at all, yields no hedge.
        assertNull(AppContext.getInstance().hedgeOf(answer(new Contract()), request));
        assertNull(AppContext.getInstance().hedgeOf(answer(null), request));
    }
}
