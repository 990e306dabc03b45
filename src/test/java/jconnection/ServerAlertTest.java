package jconnection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.AppContext;

import trader.alert.data.Alert;
import trader.alert.data.AlertRepository;
import trader.alert.data.ConditionTypes;
import trader.alert.data.ValueAlertRecord;

import standin.TradingServer;

public class ServerAlertTest {

    /**
     * An alert sent with a volume condition on IBM is kept and watched by the server: it is
     * working, and triggers once the day's volume reached the value; the session's alert is then
     * triggered, waits for acknowledgement and is done.
     */
    @Test
    public void anAlertSentToTheServerTriggersWhenItsConditionIsMet() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketScannerTest.connect(server);
        AlertRepository repository = context.getWindows().getAlertFrames().getRepository();
        final Alert alert = new Alert(context, "IBM traded");
        try {
            ValueAlertRecord volume = (ValueAlertRecord) ConditionTypes.VOLUME.convert(null);
            volume.setConid(1001);
            volume.setSymbol("IBM");
            volume.setValue("1");
            Alert condition = alert.getConditions().addDefault();
            condition.setSymbol("IBM");
            condition.setRecord(volume);
            repository.add(alert);

            assertTrue(context.getServices().getAlertService().submit(context, alert));
            assertFalse(alert.isNew());
            MarketScannerTest.await(() -> alert.isTriggered());
            assertTrue(alert.isUnacknowledged());
            assertTrue(alert.isFinished() && alert.isAccepted());
        } finally {
            repository.remove(alert);
            context.connection.resetConnection();
            context.connection = null;
            context.setConnected(false);
            server.close();
        }
    }
}
