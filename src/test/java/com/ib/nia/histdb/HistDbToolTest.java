package com.ib.nia.histdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.HistoryRef;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlState;
import com.ib.nia.model.data.RecordData;
import com.ib.nia.refstore.RefData;
import com.ib.nia.service.HistoryService;

import org.junit.BeforeClass;
import org.junit.Test;

public class HistDbToolTest {

    private static HistDbTool db;

    @BeforeClass
    public static void openDatabase() throws Exception {
        File dir = Files.createTempDirectory("niadb").toFile();
        db = HistDbTool.getInstance();
        db.openDirectory(dir.getPath());
    }

    private static Expiry day(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(ControlState.getInstance().getDate());
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new Expiry(c.getTime());
    }

    /**
     * The default curve read back starts today: today's rate lies on the line between its
     * neighbouring expiries and earlier expiries are gone. A default curve wholly in the past is
     * deleted and left out, while a custom one stays.
     */
    @Test
    public void defaultInterestCurveIsMovedToToday() {
        Currency usd = new Currency("USD");
        InterestCurve curve = new InterestCurve(usd);
        curve.setRate(day(-10), Double.valueOf(1.0));
        curve.setRate(day(-4), Double.valueOf(2.0));
        curve.setRate(day(6), Double.valueOf(3.0));
        db.putInterest(curve, RefData.DEFAULT);

        InterestCurve read = (InterestCurve) db.getInterestCurve(usd).get(RefData.DEFAULT);
        assertEquals(Arrays.asList(day(0), day(6)), read.getExpiries());
        assertEquals(2.4, read.getRate(day(0)).doubleValue(), 1e-9);

        Currency eur = new Currency("EUR");
        InterestCurve old = new InterestCurve(eur);
        old.setRate(day(-3), Double.valueOf(1.5));
        db.putInterest(old, RefData.DEFAULT);
        InterestCurve custom = new InterestCurve(eur);
        custom.setRate(day(-3), Double.valueOf(0.5));
        db.putInterest(custom, RefData.CUSTOM);

        Map curves = db.getInterestCurve(eur);
        assertFalse(curves.containsKey(RefData.DEFAULT));
        assertTrue(curves.containsKey(RefData.CUSTOM));
        assertFalse(db.getInterestCurve(eur).containsKey(RefData.DEFAULT));
    }

    /**
     * A history is kept per reference and time and read back with its values; times without one
     * and negative times find nothing.
     */
    @Test
    public void historiesAreKeptByReferenceAndTime() {
        HistoryRef ref = new HistoryRef("vol:8314");
        HistoryService first = new HistoryService(ref, 2000L);
        first.addValue(1000L, 0.25);
        db.saveHistory(new HistoryService(ref, 1000L));
        db.saveHistory(first);

        assertTrue(Arrays.equals(new long[] { 1000L, 2000L }, db.getHistoryTimes(ref)));
        assertEquals(0.25, db.getHistory(ref, 2000L).getValues().get(Long.valueOf(1000L)).doubleValue(), 0);
        assertTrue(db.hasHistory(ref, 1000L));
        assertFalse(db.hasHistory(ref, 1500L));
        assertNull(db.getHistory(ref, -1L));
        assertNull(db.getHistory(new HistoryRef("vol:1"), 2000L));
    }

    /**
     * Dividends are kept per kind of reference data, one per ex-date, and read back by ex-date;
     * the kind a contract uses is kept apart from them.
     */
    @Test
    public void dividendsAreKeptPerKindAndExDate() {
        ContractID ibm = new ContractID(8314);
        db.saveDividend(new Dividend(ibm, day(40), 1.65), RefData.DEFAULT);
        db.saveDividend(new Dividend(ibm, day(10), 1.60), RefData.DEFAULT);
        db.saveDividend(new Dividend(ibm, day(10), 1.62), RefData.DEFAULT);
        db.saveDividend(new Dividend(ibm, day(10), 2.00), RefData.CUSTOM);
        db.putDividend(ibm, RefData.CUSTOM);

        Map all = db.getDividends(ibm);
        List defaults = (List) all.get(RefData.DEFAULT);
        assertEquals(2, defaults.size());
        assertEquals(day(10), ((Dividend) defaults.get(0)).getExDate());
        assertEquals(1.62, ((Dividend) defaults.get(0)).getAmount(), 1e-9);
        assertEquals(1, ((List) all.get(RefData.CUSTOM)).size());
        assertEquals(RefData.CUSTOM, db.getDividend(ibm));

        db.removeDividend(ibm);
        assertNull(db.getDividend(ibm));
    }

    /**
     * Records put before any record was read create the record store and are read back, each with
     * its factor and offset.
     */
    @Test
    public void recordsPutBeforeAnyReadAreKept() {
        Map records = new HashMap();
        records.put(new ContractID(8314), new RecordData(2.0, 0.5));
        records.put(new ContractID(272093), new RecordData(1.0, -1.25));
        db.putRecords(records);

        assertEquals(2.0, db.getRecord(new ContractID(8314)).getFactor(), 0);
        assertEquals(0.5, db.getRecord(new ContractID(8314)).getOffset(), 0);
        assertEquals(-1.25, db.getRecord(new ContractID(272093)).getOffset(), 0);
        assertNull(db.getRecord(new ContractID(1)));
    }
}
