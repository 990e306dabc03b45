package jconnection;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MessageFramingTest {

    private static final char SOH = '\u0001';

    private static class Messages extends MessageDispatcher {
        final List<String> messages = new ArrayList<String>();

        Messages() {
            super("test", null);
        }

        @Override
        public void handleData(byte[] data, int offset, int length) {
        }

        @Override
        public void processData(byte[] data, int offset, int length) {
        }

        @Override
        public void handleMessage(String msg, byte[] data, int offset) {
            messages.add(msg);
        }
    }

    private static class Lines extends LineReader {
        final List<String> lines = new ArrayList<String>();

        Lines() {
            super("test", null);
        }

        @Override
        public void onLine(String s) {
            lines.add(s);
        }
    }

    private static void feed(SideChangeCallback receiver, String text) {
        byte[] bytes = text.getBytes();
        receiver.onData(bytes, bytes.length);
    }

    @Test
    public void fixMessagesAreCutAtTheirChecksumField() {
        Messages receiver = new Messages();
        String first = "8=FIX.4.1" + SOH + "35=0" + SOH + "10=123" + SOH;
        String second = "8=FIX.4.1" + SOH + "35=A" + SOH + "110=5" + SOH + "10=045" + SOH;

        // The first message and the start of the second arrive together, the rest later.
        feed(receiver, first + second.substring(0, 20));
        assertEquals(1, receiver.messages.size());
        assertEquals(first, receiver.messages.get(0));

        feed(receiver, second.substring(20));
        // Tag 110 is not mistaken for the checksum tag 10.
        assertEquals(2, receiver.messages.size());
        assertEquals(second, receiver.messages.get(1));
        assertEquals(ClientFlags.MAX_BUFFERED, receiver.getCapacity());
    }

    @Test
    public void aMessageWithoutItsChecksumDelimiterWaits() {
        Messages receiver = new Messages();
        feed(receiver, "8=FIX.4.1" + SOH + "10=12");
        assertEquals(0, receiver.messages.size());
        assertEquals(ClientFlags.MAX_BUFFERED - 15, receiver.getCapacity());
    }

    @Test
    public void linesLoseTheirTerminators() {
        Lines reader = new Lines();
        feed(reader, "AB\r\nC\nD\u0000par");
        assertEquals(3, reader.lines.size());
        assertEquals("AB", reader.lines.get(0));
        assertEquals("C", reader.lines.get(1));
        assertEquals("D", reader.lines.get(2));

        feed(reader, "tial\n");
        assertEquals("partial", reader.lines.get(3));
    }
}
