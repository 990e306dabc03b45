/*
 * Checks that subscribing to an instrument's ratios reports, through ratioChanged, first the ratio
 * data the instrument already holds and then each set given to it afterwards.
 */
package feature.company.ratios;

import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

import org.junit.Test;

public class RatioSubscriptionsTest {

    @Test
    public void aSubscriberHearsTheRatiosHeldAndEachNewSet() {
        Instrument2 instrument = new Instrument2(null, 0, null);
        RatioData held = new RatioData(null);
        RatioData next = new RatioData(null);
        // Ratios are set on the instrument's analytics ratios model before subscribing, so they
        // count as already held.
        instrument.getAnalytics().getRatiosModel().setRatios(held);
        final List told = new ArrayList();

        // Only ratioChanged records anything. The selection and text callbacks do nothing here.
        new RatioSubscriptions().subscribe(instrument, new RatioObserver() {
            public void ratioChanged(Instrument2 i, RatioData data) { told.add(data); }
            public void ratioSelected(Instrument2 i, RatioData data) { }
            public void textChanged(Instrument2 i, String text) { }
            public void textSelected(Instrument2 i, String text) { }
        });
        instrument.getAnalytics().getRatiosModel().setRatios(next);

        // assertSame checks identity: the very objects passed to setRatios reach the observer, the
        // held one first.
        assertSame(held, told.get(0));
        assertSame(next, told.get(1));
    }
}
