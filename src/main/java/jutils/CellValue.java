package jutils;

import java.util.Date;

/** The text of one cell of an imported sheet, read as text, number or date. */
public class CellValue {

    private static final String[] DATE_PATTERNS = { "yyyyMMdd", "yyyy-MM-dd", "MM/dd/yyyy", "yyyyMM" };

    private final String text;

    public CellValue(String text) {
        this.text = text;
    }

    /** The text as it is, null for an empty cell. */
    public String getText() {
        return text;
    }

    /** The trimmed text, "" for an empty cell. */
    public String getString() {
        return AdjustmentSettings.clean(text);
    }

    /** The number, or Double.MAX_VALUE when the cell holds none. */
    public double getNumber() {
        try {
            return AdjustmentSettings.parseDouble(getString());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * The date as yyyyMMdd (yyyyMM for a month) from yyyyMMdd, yyyy-MM-dd, MM/dd/yyyy or
     * yyyyMM; the trimmed text when it is none of those.
     */
    public String getDateString() {
        String s = getString();
        for (int i = 0; i < DATE_PATTERNS.length; i++) {
            Date d = DateFormats.parse(s, DATE_PATTERNS[i]);
            if (d != null) {
                return DateFormats.format(d, DATE_PATTERNS[i].equals("yyyyMM") ? "yyyyMM" : DateFormats.DATE_PATTERN);
            }
        }
        return s;
    }

    public String toString() {
        return getString();
    }
}
