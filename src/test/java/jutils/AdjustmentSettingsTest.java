/*
 * Pins down the shared utility methods. These cover text emptiness checks, Double.MAX_VALUE used
 * as the marker for an unset number, null-safe equality, formatting, splitting and joining, and
 * rounding and common divisors. Further tests cover wildcard matching, name cleanup, detection of
 * a repeated line, level-tagged logging to a file, size-capped zipping, and normalising and
 * escaping description text.
 */
package jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import feature.description.LocalizedText;

public class AdjustmentSettingsTest {

    @Test
    public void textChecksTellEmptyFromBlank() {
        // Empty means null or zero length, so one space is not empty but is blank, and hasText
        // needs at least one non-whitespace character.
        assertTrue(AdjustmentSettings.isEmpty((String) null));
        assertFalse(AdjustmentSettings.isEmpty(" "));
        assertTrue(AdjustmentSettings.isBlank(" \t"));
        assertFalse(AdjustmentSettings.hasText("  "));
        assertTrue(AdjustmentSettings.hasText(" a "));
        // An empty collection counts as null here.
        assertTrue(AdjustmentSettings.isNull(Collections.EMPTY_SET));
        assertFalse(AdjustmentSettings.isNull(Collections.singleton("x")));
        assertEquals("", AdjustmentSettings.clean(null));
        assertEquals("ab", AdjustmentSettings.clean(" ab "));
    }

    @Test
    public void maxValueMarksAnUnsetNumber() {
        // Double.MAX_VALUE means unset, so it is neither set nor positive and formats as empty
        // text, while 0.0 counts as set.
        assertFalse(AdjustmentSettings.isSet(Double.MAX_VALUE));
        assertTrue(AdjustmentSettings.isSet(0.0));
        assertFalse(AdjustmentSettings.isValid(Double.NaN));
        assertTrue(AdjustmentSettings.isInvalid(Double.MAX_VALUE));
        assertTrue(AdjustmentSettings.isMissing(Integer.MAX_VALUE));
        // 1e-12 is treated as zero, so the zero check allows a small tolerance.
        assertTrue(AdjustmentSettings.isZero(1e-12));
        assertFalse(AdjustmentSettings.isPositive(Double.MAX_VALUE));
        assertEquals("", AdjustmentSettings.formatAmount(Double.MAX_VALUE));
        // Amounts get grouping and two decimals, while formatNumber and formatDecimal drop
        // trailing zeros: 2.50 gives 2.5, and 2.0 gives 2.
        assertEquals("1,234.50", AdjustmentSettings.formatAmount(1234.5));
        assertEquals("2.5", AdjustmentSettings.formatNumber(2.50));
        assertEquals("2", AdjustmentSettings.formatDecimal("2.0"));
    }

    @Test
    public void equalityIsNullSafeAndTextIgnoresCase() {
        assertTrue(AdjustmentSettings.areEqual(null, null));
        assertFalse(AdjustmentSettings.areEqual("a", null));
        // stringsEqual keeps case while equalsText ignores it; approxEqual accepts 1.0 and 1.0004
        // because their gap, 0.0004, is under 0.001.
        assertFalse(AdjustmentSettings.stringsEqual("a", "A"));
        assertTrue(AdjustmentSettings.equalsText("smart", "SMART"));
        assertTrue(AdjustmentSettings.safeEquals(3, 3));
        assertTrue(AdjustmentSettings.approxEqual(1.0, 1.0004, 0.001));
    }

    @Test
    public void formatFillsPlacesAndPercentPatterns() {
        // format takes both numbered places and %s patterns; compose puts the argument on a new
        // line when the text has no place for it.
        assertEquals("a-b", AdjustmentSettings.format("{0}-{1}", "a", "b"));
        assertEquals("x: 1 2", AdjustmentSettings.format("%s: %s %s", new String[] { "x", "1", "2" }));
        assertEquals("Not found\nIBM", AdjustmentSettings.compose("Not found", new String[] { "IBM" }));
        assertEquals("no IBM", AdjustmentSettings.compose("no {0}", new String[] { "IBM" }));
    }

    @Test
    public void splitTrimsAndDropsEmptyParts() {
        // Parts are trimmed and empty ones dropped, so " a,, b ,c," gives a, b, c; splitParts
        // splits on both underscore and space.
        assertEquals(Arrays.asList("a", "b", "c"), AdjustmentSettings.splitToList(" a,, b ,c,"));
        assertEquals("a,b", AdjustmentSettings.join(new String[] { "a", "b" }));
        assertEquals(Arrays.asList("IBM", "STK", "SMART"), AdjustmentSettings.splitParts("IBM_STK SMART"));
    }

    @Test
    public void numberRules() {
        // 2.345 rounded to two places is expected to equal 2.35 exactly.
        assertEquals(2.35, AdjustmentSettings.round(2.345, 2), 0.0);
        // Signs are ignored, so 6, -9 and 12 give 3, and an all-zero array gives 1 rather than 0.
        assertEquals(3, AdjustmentSettings.commonDivisor(new int[] { 6, -9, 12 }));
        assertEquals(1, AdjustmentSettings.commonDivisor(new int[] { 0, 0 }));
    }

    @Test
    public void wildcardsAndNames() {
        // Matching ignores case; ? stands for a single character, so ES? cannot match the
        // four-character ESZ6, and an empty pattern matches anything.
        assertTrue(AdjustmentSettings.matches("ES*", "esz6"));
        assertFalse(AdjustmentSettings.matches("ES?", "ESZ6"));
        assertTrue(AdjustmentSettings.matches("", "anything"));
        // A slash makes a name invalid; sanitizing trims the ends and turns inner spaces into
        // underscores.
        assertFalse(AdjustmentSettings.isValidName("a/b"));
        assertEquals("a_b-c", AdjustmentSettings.sanitizeName(" a b-c "));
    }

    @Test
    public void auditSkipsOnlyARepeatOfTheLastLine() {
        // Only the last line is remembered: a second one is a duplicate, but after two, one counts
        // as new again.
        assertFalse(AdjustmentSettings.isDuplicate("one"));
        assertTrue(AdjustmentSettings.isDuplicate("one"));
        assertFalse(AdjustmentSettings.isDuplicate("two"));
        assertFalse(AdjustmentSettings.isDuplicate("one"));
    }

    @Test
    public void logWritesLevelsAndKeepsDebugForDebugMode() throws Exception {
        File f = File.createTempFile("jutils", ".log");
        // debugMode is a static flag shared by all code, so the test saves it and restores it in
        // finally.
        boolean debug = AdjustmentSettings.debugMode;
        try {
            AdjustmentSettings.debugMode = false;
            AdjustmentSettings.setLogFile(f.getPath());
            AdjustmentSettings.warn("first");
            // With debug mode off, logDebug writes nothing; once it is switched on, trace is
            // written with a DEBUG tag.
            AdjustmentSettings.logDebug("hidden");
            AdjustmentSettings.debugMode = true;
            AdjustmentSettings.trace("shown");
            // The log is closed first, so the read sees everything written to the file.
            AdjustmentSettings.closeLog();
            String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            assertTrue(text.contains("WARN first"));
            assertFalse(text.contains("hidden"));
            assertTrue(text.contains("DEBUG shown"));
        } finally {
            AdjustmentSettings.debugMode = debug;
            AdjustmentSettings.closeLog();
            f.delete();
        }
    }

    @Test
    public void zipFileRefusesMissingAndTooLargeFiles() throws Exception {
        File src = File.createTempFile("jutils", ".txt");
        File zip = new File(src.getPath() + ".zip");
        try {
            Files.write(src.toPath(), "0123456789".getBytes("UTF-8"));
            // The ten-byte source is refused with a limit of 5 and zipped with a limit of 100, and
            // a source that does not exist is refused.
            assertFalse(AdjustmentSettings.zipFile(src.getPath(), zip.getPath(), "log.txt", 5));
            assertTrue(AdjustmentSettings.zipFile(src.getPath(), zip.getPath(), "log.txt", 100));
            assertTrue(zip.length() > 0);
            assertFalse(AdjustmentSettings.zipFile(src.getPath() + ".none", zip.getPath(), "x", 100));
        } finally {
            src.delete();
            zip.delete();
        }
    }

    @Test
    public void descriptionTextIsNormalisedAndEscaped() {
        // Runs of whitespace, newlines included, collapse to one space and the ends are trimmed;
        // with the flag set, <, > and & become HTML entities.
        assertEquals("a b", new LocalizedText("  a \n b ", false).toString());
        assertEquals("x &lt;b&gt; &amp; y", new LocalizedText("x <b> & y", true).toString());
    }
}
