/*
 * Covers reading objects from XML by reflection: element names match m_ fields with or without the
 * prefix, child elements naming a class become nested objects and list items, a varName attribute
 * picks the field, unknown elements are skipped and transient fields keep their defaults. Other
 * tests check that XmlGenerator output reads back to equal values, that broken text or a class
 * outside the program gives XmlParseException, and the escape, tag-name, marker and default
 * helpers of Util.
 */
package mivalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.ByteArrayInputStream;

import org.junit.Test;

public class XmlParserTest {

    /**
     * Written as B or S by toSafeString, which the parser is expected to map back to the constant.
     */
    enum Side implements ISafeEnumXmlable {
        BUY, SELL;

        public String toSafeString() {
            return this == BUY ? "B" : "S";
        }
    }

    static class Inner implements DontObfuscate {
        String m_label;
    }

    /**
     * One field of each kind the reader handles: text, int, boolean, colour, enum, list, nested
     * object, an enum from another package and a transient with an initial value.
     */
    static class Sample implements DontObfuscate {
        String m_name;
        int m_count;
        boolean m_enabled = true;
        Color m_color;
        Side m_side;
        ListOfStrings m_items;
        Inner m_inner;
        belvalio.CompletedOrderBlinkType m_blink;
        transient int m_cache = 7;
    }

    @Test
    public void readsTheExerciseRequestsOfTheServer() throws Exception {
        // The first request uses bare tag names and the second the m_ field names; both are
        // expected to fill the same fields, and a negative quantity is kept.
        String xml = "<ListOfExerciseRequests>"
                + "<ExerciseRequest><acctId>U1</acctId><conid>1234</conid><quantity>3</quantity></ExerciseRequest>"
                + "<ExerciseRequest><m_acctId>U2</m_acctId><m_conid>99</m_conid><m_quantity>-2</m_quantity></ExerciseRequest>"
                + "</ListOfExerciseRequests>";
        ListOfExerciseRequests list = new ListOfExerciseRequests();
        XmlParser.parse(list, Util.parse(xml));
        assertEquals(2, list.size());
        ExerciseRequest first = (ExerciseRequest) list.get(0);
        assertEquals("U1", first.m_acctId);
        assertEquals(1234, first.m_conid);
        assertEquals(3, first.m_quantity);
        assertEquals(-2, ((ExerciseRequest) list.get(1)).m_quantity);
    }

    @Test
    public void aReplyNamingAClassNotOfTheProgramIsRefused() throws Exception {
        // One reply names a library class in a type attribute and the other uses its simple name
        // as an element; both must be refused rather than built.
        String[] replies = {
            "<ListOfExerciseRequests><ExerciseRequest type=\"java.lang.StringBuilder\"/></ListOfExerciseRequests>",
            "<ListOfExerciseRequests><StringBuilder/></ListOfExerciseRequests>"
        };
        for (int i = 0; i < replies.length; i++) {
            try {
                XmlParser.parse(new ListOfExerciseRequests(), replies[i]);
                fail("read " + replies[i]);
            } catch (XmlParseException e) {
                // expected
            }
        }
    }

    @Test
    public void fillsFieldsByTagAndVarName() throws Exception {
        // The escaped ampersand must come back as one character, the colour is its packed RGB int,
        // and side uses the safe string S.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Sample>\n"
                + "  <name>a &amp; b</name>\n"
                + "  <count>4</count>\n"
                + "  <enabled>false</enabled>\n"
                + "  <color>" + Color.RED.getRGB() + "</color>\n"
                + "  <side>S</side>\n"
                + "  <ListOfStrings varName=\"items\">\n"
                + "    <String>x</String>\n"
                + "    <String>y</String>\n"
                + "  </ListOfStrings>\n"
                + "  <Inner varName=\"inner\"><label>in</label></Inner>\n"
                + "  <gone>left over from an older version</gone>\n"
                + "  <cache>1</cache>\n"
                + "</Sample>\n";
        Sample s = new Sample();
        // Read from a UTF-8 byte stream with an XML declaration, unlike the string inputs
        // elsewhere.
        XmlParser.parse(s, new ByteArrayInputStream(xml.getBytes("UTF-8")));
        assertEquals("a & b", s.m_name);
        assertEquals(4, s.m_count);
        assertFalse(s.m_enabled);
        assertEquals(Color.RED, s.m_color);
        // assertSame, since the enum constant itself must be restored.
        assertSame(Side.SELL, s.m_side);
        assertEquals(2, s.m_items.size());
        assertEquals("y", s.m_items.get(1));
        assertEquals("in", s.m_inner.m_label);
        // The cache element is ignored because the field is transient, and the gone element, with
        // no field to fill, is skipped without error.
        assertEquals(7, s.m_cache);
    }

    @Test
    public void readsBackWhatTheGeneratorWrites() throws Exception {
        Sample s = new Sample();
        s.m_name = "x < y";
        s.m_count = 9;
        s.m_enabled = false;
        s.m_color = Color.BLUE;
        s.m_side = Side.BUY;
        s.m_items = new ListOfStrings();
        s.m_items.add("first");
        s.m_inner = new Inner();
        s.m_inner.m_label = "deep";
        s.m_blink = belvalio.CompletedOrderBlinkType.NEVER;
        // The generator must escape the < in the name for the reader to restore it.
        String xml = XmlGenerator.getXml(s);

        Sample back = new Sample();
        XmlParser.parse(back, xml);
        assertEquals("x < y", back.m_name);
        assertEquals(9, back.m_count);
        assertFalse(back.m_enabled);
        assertEquals(Color.BLUE, back.m_color);
        assertSame(Side.BUY, back.m_side);
        assertEquals(1, back.m_items.size());
        assertEquals("first", back.m_items.get(0));
        assertEquals("deep", back.m_inner.m_label);
        // its own readResolve, not public, gives the shared constant that the settings compare to
        assertSame(belvalio.CompletedOrderBlinkType.NEVER, back.m_blink);
    }

    @Test
    public void badInputIsAParseError() {
        try {
            // Unclosed elements are a parse error.
            XmlParser.parse(new Sample(), "<Sample><count>");
            fail("broken xml");
        } catch (XmlParseException e) {
            // expected
        }
        try {
            // Text in an int field is an error, not a silent zero.
            XmlParser.parse(new Sample(), "<Sample><count>many</count></Sample>");
            fail("a number field with text");
        } catch (XmlParseException e) {
            // expected
        }
        try {
            // An item element naming no known class is refused.
            XmlParser.parse(new ListOfStrings(), "<ListOfStrings><NoSuchClass/></ListOfStrings>");
            fail("an item of no known class");
        } catch (XmlParseException e) {
            // expected
        }
    }

    @Test
    public void escapesAndMarkers() {
        // All five XML special characters map to their named entities.
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&apos;", Util.escapeXml("<a href=\"x\">&'"));
        // A nested class is tagged by outer and inner simple names joined by a dot.
        assertEquals("XmlParserTest.Sample", Util.getObjectTagName(new Sample()));
        assertTrue(Util.implementsMarker(new Sample(), DontObfuscate.class));
        // The anonymous subclass does not itself implement the marker, so implementsMarker fails
        // while inheritsMarker finds it through ListOfStrings.
        assertFalse(Util.implementsMarker(new ListOfStrings() { }, DontObfuscate.class));
        assertTrue(Util.inheritsMarker(new ListOfStrings() { }, DontObfuscate.class));
        // Integer counts as a native type; the sample class does not.
        assertTrue(Util.isNativeType(Integer.class) && !Util.isNativeType(Sample.class));
    }

    @Test
    public void restoresTransientDefaultsAfterDeserialization() {
        Sample s = new Sample();
        s.m_cache = 0;
        s.m_count = 5;
        // Only the transient field returns to its initial value; m_count keeps 5.
        Util.restoreDefaults(s);
        assertEquals(7, s.m_cache);
        assertEquals(5, s.m_count);
    }
}
