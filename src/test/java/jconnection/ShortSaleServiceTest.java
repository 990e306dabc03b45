package jconnection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.ShortSaleSlot;

import jfix.FixMessage;

public class ShortSaleServiceTest {

    private static final char SOH = '\u0001';

    private static class Connection extends BaseConnection {
        final List<String> sent = new ArrayList<String>();
        boolean up = true;

        Connection() {
            super(new Endpoint("localhost", 1));
        }

        @Override
        protected int getBaseDelay() {
            return 100;
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void checkHeartbeat() {
        }

        @Override
        public void onEvent(ConnectionEvent e) {
        }

        @Override
        public boolean send(FixMessage msg) {
            if (!up) {
                return false;
            }
            sent.add(msg.encode(sent.size() + 1));
            return true;
        }
    }

    @Test
    public void sendsTheSlotWithAndWithoutTheQuantity() {
        Connection connection = new Connection();
        ShortSaleService service = new ShortSaleService(connection);
        ShortSaleSlot slot = new ShortSaleSlot("IBM", "U123");
        slot.setShortType(ShortSaleSlot.THIRD_PARTY);
        slot.setItem("BROKER");
        slot.setRule(2);

        assertTrue(service.sendQuantity(slot, 500));
        String withQuantity = connection.sent.get(0);
        assertTrue(withQuantity.startsWith("35=U" + SOH));
        assertTrue(withQuantity.contains(SOH + "55=IBM" + SOH));
        assertTrue(withQuantity.contains(SOH + "1=U123" + SOH));
        assertTrue(withQuantity.contains(SOH + "6703=BROKER" + SOH));
        assertTrue(withQuantity.contains(SOH + "6704=2" + SOH));
        assertTrue(withQuantity.contains(SOH + "38=500" + SOH));

        assertTrue(service.sendSlot(slot));
        String withoutQuantity = connection.sent.get(1);
        assertTrue(withoutQuantity.contains(SOH + "55=IBM" + SOH));
        assertFalse(withoutQuantity.contains(SOH + "38="));

        connection.up = false;
        assertFalse(service.sendSlot(slot));
    }
}
