/*
 * Checks three pricing helpers. Contract keys parse an expiry from text and compare by date. A
 * rate curve interpolates straight-line between terms and stays flat past its ends. An option
 * model prices calls and puts from a curve and gives NaN until the curve has a point. The put-call
 * parity and expiry checks hold the prices to known formulas.
 */
package optionmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

public class OptionModelTest {

    @Test
    public void expiriesCompareByDate() throws ParseException {
        // A full date and a year-and-month form both parse, and the two compare by the dates they
        // give.
        ContractKey march = new ContractKey("20270319");
        ContractKey june = new ContractKey("202706");
        assertTrue(march.isBefore(june) && june.isAfter(march));
        // Equal expiries are not after each other, so the comparison is strict.
        assertFalse(march.isAfter(new ContractKey("20270319")));
        assertTrue(june.isAfterDate(march.getDate()));
        try {
            // Text in any other form, here with a dash, throws ParseException rather than giving a
            // key.
            new ContractKey("2027-06");
            fail("a date in another form is refused");
        } catch (ParseException expected) {
            // expected
        }
    }

    @Test
    public void ratesAreInterpolatedBetweenTerms() {
        InterestRateCurve curve = new InterestRateCurve();
        // An empty curve gives NaN rather than zero.
        assertTrue(Double.isNaN(curve.getRate(1)));
        curve.addPoint(2.0, 0.04);
        // Points are added out of term order, yet interpolation below still runs from the 1-year
        // term to the 2-year term.
        curve.addPoint(1.0, 0.02);
        // Before the first term the rate is that term's, 0.02; halfway from 1 to 2 years it is
        // (0.02 + 0.04) / 2 = 0.03; past the last term it stays 0.04.
        assertEquals(0.02, curve.getRate(0.5), 1e-12);
        assertEquals(0.03, curve.getRate(1.5), 1e-12);
        assertEquals(0.04, curve.getRate(5.0), 1e-12);
    }

    @Test
    public void optionPricesFollowTheModel() {
        InterestRateCurve curve = new InterestRateCurve();
        OptionModel model = new OptionModel("USD", curve);
        assertFalse(model.isReady());
        // Without any rate the model is not ready and prices as NaN.
        assertTrue(Double.isNaN(model.price(100, 100, 1, 0.2, true)));

        curve.addPoint(1.0, 0.05);
        assertTrue(model.isReady());
        double call = model.price(100, 100, 1, 0.2, true);
        double put = model.price(100, 100, 1, 0.2, false);
        // 10.45 is the Black-Scholes value of an at-the-money one-year call at 20% volatility and
        // a 5% rate.
        assertEquals(10.45, call, 0.01);
        // put-call parity: C - P = S - K e^(-rT)
        assertEquals(100 - 100 * Math.exp(-0.05), call - put, 1e-3);
        // an expired option is worth what it is in the money
        assertEquals(5.0, model.price(105, 100, 0, 0.2, true), 0);
        // At zero time a put with the strike below the price is worth 0, as a call is worth 105 -
        // 100 = 5.
        assertEquals(0.0, model.price(105, 100, 0, 0.2, false), 0);
    }
}
