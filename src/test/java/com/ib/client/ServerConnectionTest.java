/*
 * Runs a connection against a peer thread on a loopback server socket, which plays the server side
 * of a null-terminated text protocol. The peer reads the client's first field, answers with a
 * version and possibly a time, then reads the client id. The first test then sends error messages
 * and an unknown message before closing, and checks each one reaches the callback in order. The
 * second test checks that a second connect attempt is refused, that a blank host resolves to the
 * loopback address, and that disconnect ends the connection.
 */
package com.ib.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ServerConnectionTest {

    /** Records what the connection reports. */
    static class Recorder implements ConnectionCallback {
        /**
         * Synchronized because the connection's reader reports from a thread other than the
         * test's.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Released once on close, so the test can wait for every earlier event to be recorded.
         */
        final CountDownLatch closed = new CountDownLatch(1);

        public void error(Exception e) {
            events.add("exception");
        }

        public void error(String str) {
            events.add("error " + str);
        }

        public void error(int id, int errorCode, String errorMsg) {
            events.add(id + "/" + errorCode + " " + errorMsg);
        }

        public void connectionClosed() {
            events.add("closed");
            closed.countDown();
        }
    }

    private static String readField(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        // Stops at the terminating zero byte or at end of stream (-1), so a closed socket yields
        // the text read so far.
        while ((c = in.read()) > 0) {
            b.write(c);
        }
        return b.toString("US-ASCII");
    }

    private static void writeFields(OutputStream out, String... fields) throws IOException {
        for (String f : fields) {
            out.write(f.getBytes("US-ASCII"));
            // Each field ends with a zero byte, which readField uses as its end mark.
            out.write(0);
        }
        out.flush();
    }

    @Test
    public void handshakeThenServerErrorsReachTheCallback() throws Exception {
        // Port 0 takes any free port, and a backlog of 1 is enough for the single client.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final List<String> received = Collections.synchronizedList(new ArrayList<String>());
        Thread peer = new Thread() {
            public void run() {
                try (Socket s = server.accept()) {
                    // The first field the client sends, asserted later to be its version 31.
                    received.add(readField(s.getInputStream()));
                    // Server version 25, then the server time, which the connection exposes as
                    // getTwsTime.
                    writeFields(s.getOutputStream(), "25", "20261217 10:00:00");
                    // The client id passed to openSocket, 7.
                    received.add(readField(s.getInputStream()));
                    // Message 4 with version 2 carries an id and a code, so it reaches error(int,
                    // int, String) as "9/100 boom".
                    writeFields(s.getOutputStream(), "4", "2", "9", "100", "boom");
                    // Version 1 of the same message carries only text and reaches error(String).
                    writeFields(s.getOutputStream(), "4", "1", "plain");
                    // An unknown message id is reported with id -1 and UNKNOWN_MESSAGE. Closing
                    // the socket afterwards triggers connectionClosed.
                    writeFields(s.getOutputStream(), "77");
                } catch (IOException e) {
                    received.add("peer failed");
                }
            }
        };
        peer.start();

        Recorder recorder = new Recorder();
        ServerConnection connection = new ServerConnection(recorder);
        connection.openSocket(new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort()), 7);
        assertTrue(connection.isConnected());
        assertEquals(25, connection.getServerVersion());
        assertEquals("20261217 10:00:00", connection.getTwsTime());

        assertTrue(recorder.closed.await(10, TimeUnit.SECONDS));
        peer.join(10000);
        server.close();

        assertEquals("31", received.get(0));
        assertEquals("7", received.get(1));
        assertEquals("9/100 boom", recorder.events.get(0));
        assertEquals("error plain", recorder.events.get(1));
        assertEquals("-1/" + ErrorCodes.UNKNOWN_MESSAGE.code() + " " + ErrorCodes.UNKNOWN_MESSAGE.message(),
                recorder.events.get(2));
        assertEquals("closed", recorder.events.get(3));
        assertFalse(connection.isConnected());
    }

    @Test
    public void aSecondConnectIsRefusedAndABlankHostMeansThisMachine() throws Exception {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final CountDownLatch done = new CountDownLatch(1);
        Thread peer = new Thread() {
            public void run() {
                try (Socket s = server.accept()) {
                    readField(s.getInputStream());
                    // version 1: no time and no client id follow
                    writeFields(s.getOutputStream(), "1");
                    // Keeps the peer's socket open until the test is done, so the connection stays
                    // up while connect is tried again.
                    done.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                    // the test fails on its own assertions
                }
            }
        };
        peer.start();

        Recorder recorder = new Recorder();
        ServerConnection connection = new ServerConnection(recorder);
        assertEquals("127.0.0.1", connection.resolveHost(""));
        connection.openSocket(new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort()), 7);
        assertEquals(1, connection.getServerVersion());
        // Already connected, so this only reports ALREADY_CONNECTED and opens no socket.
        connection.connect("localhost", server.getLocalPort(), 8);
        assertEquals("-1/" + ErrorCodes.ALREADY_CONNECTED.code() + " " + ErrorCodes.ALREADY_CONNECTED.message(),
                recorder.events.get(0));
        connection.disconnect();
        assertFalse(connection.isConnected());
        done.countDown();
        peer.join(10000);
        server.close();
    }
}
