package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixMessageTest {

    private static final char SOH = '\u0001';

    @Test
    public void encodedMessageCarriesTypeSequenceBodyAndChecksum() {
        String text = new TestRequest("T1").encode(7);
        assertTrue(text.startsWith("35=1" + SOH + "34=7" + SOH));
        assertTrue(text.indexOf("112=T1" + SOH) > 0);

        // the checksum is the character sum of everything before it, modulo 256, in three digits
        int at = text.lastIndexOf("10=");
        int sum = 0;
        for (int i = 0; i < at; i++) {
            sum += text.charAt(i);
        }
        String expected = Integer.toString(sum % 256);
        while (expected.length() < 3) {
            expected = "0" + expected;
        }
        assertEquals("10=" + expected + SOH, text.substring(at));
    }

    @Test
    public void incomingFieldsAreReadBackByTag() {
        String text = "320=R1" + SOH + "6008=265598" + SOH + "garbage" + SOH + "x=1" + SOH + "58=a=b" + SOH + "320=R2";
        FixMessageReader reader = new FixMessageReader(text);
        assertEquals(320, reader.next().getTag());
        FixField conid = reader.next();
        assertEquals(265598, conid.getInt());
        // pieces without a numeric tag are skipped; a value may itself hold '='
        assertEquals("a=b", reader.next().getValue());
        assertEquals("R2", reader.next().getValue());
        assertFalse(reader.hasNext());

        FieldDecoder decoder = FieldDecoder.parse(text);
        assertEquals("R2", decoder.getString(320));
        assertNull(decoder.get(55));
        assertEquals(0, decoder.getInt(55));
        assertEquals(Double.MAX_VALUE, decoder.getDouble(6392), 0);
        assertTrue(new FixField(6319, "Y").getBoolean() && !new FixField(6319, "N").getBoolean());
    }

    @Test
    public void encodedValuesSurviveTheFieldSeparatorAndAreMaskedInTheAudit() {
        String raw = "A=B%C" + SOH + "D";
        String encoded = Fields.encode(raw);
        assertEquals(-1, encoded.indexOf('='));
        assertEquals(-1, encoded.indexOf(SOH));
        assertEquals(raw, FieldDecoder.decode(encoded));

        assertEquals("35=A|554=***|49=me", MessageFilter.filter("35=A" + SOH + "554=secret" + SOH + "49=me"));
    }
}
