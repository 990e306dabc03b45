/*
 * Checks that an AlertManager links chart price lines to alerts in an AlertRepository by alert id
 * and contract symbol. A line follows its alert when the alert triggers and when it is removed.
 * Because the repository's handlers run on the Swing event thread, each test waits for that queue
 * before asserting. TimeFilter is checked separately against an alert's time.
 */
package com.ib.chart.charting.alert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import belvalio.chart.SettingType;
import belvalio.chart.TwsAxisMarker;

import trader.alert.data.Alert;
import trader.alert.data.AlertRepository;

import org.junit.Test;

public class AlertManagerTest {

    /** The chart of one contract, redrawing its markers when told to. */
    private static class ContractChart extends AlertManager {
        /**
         * The second test shows that an alert for another symbol is not linked to a line on this
         * chart.
         */
        final Instrument2 contract = new Instrument2(null, 0, null);
        /**
         * Counts onSelect calls, used here as the redraw count.
         */
        int redraws;

        ContractChart(String symbol) {
            contract.setSymbol(symbol);
        }

        @Override
        protected Instrument2 getContract() {
            return contract;
        }

        @Override
        protected SettingType getSettingType() {
            return SettingType.NONE;
        }

        @Override
        protected String getLabel() {
            return contract.getSymbol();
        }

        @Override
        protected void onSelect() {
            redraws++;
        }
    }

    private static Alert alert(String name, String symbol) {
        Alert alert = new Alert(null, name);
        alert.setSymbol(symbol);
        return alert;
    }

    /** The handlers run later on the event thread, as in the program. */
    private static void flushEvents() throws Exception {
        // invokeAndWait returns only after every event queued before it has run, so this empty
        // task waits for the pending handlers.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void priceLineFollowsItsAlert() throws Exception {
        ContractChart chart = new ContractChart("IBM");
        TwsAxisMarker line = new TwsAxisMarker();
        line.setAlertId("IBM above 100");
        AlertRepository repository = new AlertRepository();
        // The chart is attached before the line is added and before the alert exists, so the link
        // is made when the repository reports the add.
        chart.attach(repository);
        chart.addMarker(line);

        Alert alert = alert("IBM above 100", "IBM");
        repository.add(alert);
        flushEvents();
        // The line takes the alert whose id it names and starts out untriggered.
        assertSame(alert, line.getAlert());
        assertFalse(line.isTriggered());

        // Triggering marks the line as triggered and calls onSelect at least once.
        alert.trigger();
        flushEvents();
        assertTrue(line.isTriggered());
        assertTrue(chart.redraws > 0);

        // Removing the alert unlinks the line and clears it, so isSet becomes false.
        repository.remove(alert);
        flushEvents();
        assertNull(line.getAlert());
        assertFalse(line.isSet());
    }

    @Test
    public void alertOfAnotherContractIsNotLinked() throws Exception {
        ContractChart chart = new ContractChart("IBM");
        TwsAxisMarker line = new TwsAxisMarker();
        line.setAlertId("MSFT above 30");
        AlertRepository repository = new AlertRepository();
        chart.attach(repository);
        chart.addMarker(line);

        repository.add(alert("MSFT above 30", "MSFT"));
        flushEvents();
        assertNull(line.getAlert());
    }

    @Test
    public void timeFilterPassesAlertsFromTheThresholdOn() {
        Alert alert = alert("IBM above 100", "IBM");
        long time = alert.getTime().getTime();
        // An alert passes when the threshold is a minute before its time and fails when the
        // threshold is a minute after.
        assertTrue(new TimeFilter(time - 60000).matches(alert));
        assertFalse(new TimeFilter(time + 60000).matches(alert));
    }
}
