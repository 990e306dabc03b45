package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jfix.FixMessage;

public class SocketConnectionTest {

    private static final char SOH = '\u0001';

    private static class Connection extends BaseConnection {
        final BlockingQueue<ConnectionEvent> events = new ArrayBlockingQueue<ConnectionEvent>(10);
        final BlockingQueue<String> received = new ArrayBlockingQueue<String>(10);
        int connected;

        Connection(Endpoint endpoint) {
            super(endpoint);
            setProtocol("TEST");
        }

        @Override
        protected int getBaseDelay() {
            return 100;
        }

        @Override
        public void onConnected() {
            connected++;
            registerTask(new MessageDispatcher("test", getReceiver()) {
                @Override
                public void handleData(byte[] data, int offset, int length) {
                }

                @Override
                public void processData(byte[] data, int offset, int length) {
                }

                @Override
                public void handleMessage(String msg, byte[] data, int offset) {
                    received.add(msg);
                }
            });
        }

        @Override
        public void checkHeartbeat() {
        }

        @Override
        public void onEvent(ConnectionEvent e) {
            events.add(e);
        }

        @Override
        public boolean send(FixMessage msg) {
            return false;
        }
    }

    @Test
    public void readsMessagesSendsBytesAndReportsThePeerClosing() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            Connection connection = new Connection(
                    new Endpoint(InetAddress.getLoopbackAddress().getHostAddress(), server.getLocalPort()));
            assertFalse(connection.isConnected());

            connection.connect();
            Socket peer = server.accept();
            assertTrue(connection.isConnected());
            assertEquals(1, connection.connected);

            String msg = "8=FIX.4.1" + SOH + "35=0" + SOH + "10=000" + SOH;
            OutputStream out = peer.getOutputStream();
            out.write(msg.getBytes());
            out.flush();
            assertEquals(msg, connection.received.poll(5, TimeUnit.SECONDS));

            connection.writeBytes("ping".getBytes(), 0, 4);
            InputStream in = peer.getInputStream();
            byte[] buf = new byte[4];
            int n = 0;
            while (n < 4)
                n += in.read(buf, n, 4 - n);
            assertEquals("ping", new String(buf));

            peer.close();
            ConnectionEvent event = connection.events.poll(5, TimeUnit.SECONDS);
            assertEquals(1, event.getType());
            assertFalse(connection.isConnected());
        } finally {
            server.close();
        }
    }

    @Test
    public void aDeliberateDisconnectIsReportedWithItsReason() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            Connection connection = new Connection(
                    new Endpoint(InetAddress.getLoopbackAddress().getHostAddress(), server.getLocalPort()));
            connection.connect();
            server.accept();
            connection.disconnect(9);
            assertEquals(9, connection.events.poll(5, TimeUnit.SECONDS).getType());
            assertFalse(connection.isConnected());
            // The reader stopping on the closed socket is the same loss and is not reported again.
            assertNull(connection.events.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            server.close();
        }
    }

    @Test(expected = java.io.IOException.class)
    public void connectingWithoutAHostFails() throws Exception {
        new Connection(new Endpoint()).connect();
    }
}
