/*
 * Checks ContractNavigator.select, which picks from a definition list the contract a given number
 * of expiries forward or back from an instrument. The futures list puts two contracts on one June
 * date, on different exchanges, to show the instrument's exchange is preferred. The undated case
 * only steps forward to the first expiry, and the option case must keep the instrument's strike
 * and right.
 */
package feature.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jclient.Instrument2;

import jfix.InstrumentType;

import elrelin.Contract;
import elrelin.DefList;

import org.junit.Test;

public class ContractNavigatorTest {

    /**
     * Sets only conid, maturity date and exchange. The option test adds right and strike
     * afterwards.
     */
    private static Contract future(int conid, String expiry, String exchange) {
        Contract contract = new Contract();
        contract.setConid(conid);
        contract.setMaturityDate(expiry);
        contract.setExchange(exchange);
        return contract;
    }

    private static DefList futures() {
        DefList list = new DefList();
        // The futures are listed out of order: March is conid 1, June is conid 2 on OTHER and 4 on
        // GLOBEX, September is conid 3.
        list.add(future(3, "20270917", "GLOBEX"));
        list.add(future(1, "20270319", "GLOBEX"));
        list.add(future(2, "20270618", "OTHER"));
        list.add(future(4, "20270618", "GLOBEX"));
        return list;
    }

    private static Instrument2 contract(String expiry) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.setExpiry(expiry);
        instrument.setExchange("GLOBEX");
        return instrument;
    }

    private static ContractNavigator navigator(Instrument2 from, int offset, boolean next) {
        return ContractNavigator.create(from, null, InstrumentType.FUTURE, offset, next, false);
    }

    @Test
    public void stepsByExpiryPreferringTheContractsExchange() {
        Instrument2 march = contract("20270319");
        // From March, one step reaches June and picks GLOBEX conid 4 over conid 2, and two steps
        // reach September, conid 3. Three steps run past the last expiry, and one step back from
        // the first gives null.
        assertEquals(4, navigator(march, 1, true).select(futures()).getConid());
        assertEquals(3, navigator(march, 2, true).select(futures()).getConid());
        assertNull(navigator(march, 3, true).select(futures()));
        assertNull(navigator(march, 1, false).select(futures()));

        Instrument2 september = contract("20270917");
        // From September, two steps back reach March, conid 1.
        assertEquals(1, navigator(september, 2, false).select(futures()).getConid());
    }

    @Test
    public void anUndatedContractStepsToTheFirstExpiryOnly() {
        Instrument2 stock = contract("");
        // With an empty expiry, one step forward gives the earliest expiry, conid 1, and a step
        // back gives null.
        assertEquals(1, navigator(stock, 1, true).select(futures()).getConid());
        assertNull(navigator(stock, 1, false).select(futures()));
    }

    @Test
    public void anOptionStepsToTheNextExpiryOfItsStrikeAndRight() {
        DefList options = new DefList();
        String[] rights = { "P", "C", "C" };
        float[] strikes = { 130, 140, 130 };
        // Conids 10 to 12 expire in February and 13 to 15 in January, with rights P, C, C and
        // strikes 130, 140, 130 repeating in each group.
        for (int i = 0; i < 6; i++) {
            Contract option = future(10 + i, i < 3 ? "20270219" : "20270115", "SMART");
            option.setRight(rights[i % 3].charAt(0));
            option.setStrike(strikes[i % 3]);
            options.add(option);
        }
        Instrument2 call = contract("20270115");
        call.setSecTypeCode(Instrument2.OPTION_CODE);
        call.setRight("C");
        call.setStrike(130);
        // From a January 130 call, one step forward picks the February 130 call, conid 12, rather
        // than the 140 call or the put.
        assertEquals(12, navigator(call, 1, true).select(options).getConid());
    }
}
