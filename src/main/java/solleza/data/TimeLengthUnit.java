package solleza.data;

import mivalia.ISafeEnumXmlable;

/**
 * Unit of a query time length such as "3 D": seconds, days, weeks, months or years, each
 * written as its letter after the count.
 */
public enum TimeLengthUnit implements ISafeEnumXmlable {
    SECONDS('S', 1000L),
    DAYS('D', 86400000L),
    WEEKS('W', 7L * 86400000L),
    MONTHS('M', 30L * 86400000L),
    YEARS('Y', 365L * 86400000L);

    private final char letter;
    private final long millis;

    private TimeLengthUnit(char letter, long millis) {
        this.letter = letter;
        this.millis = millis;
    }

    public char getLetter() {
        return letter;
    }

    /** xml keeps a unit as its letter. */
    public String toSafeString() {
        return String.valueOf(letter);
    }

    /**
     * Length of count units in milliseconds.
     */
    public long toMillis(int count) {
        return count * millis;
    }

    public static TimeLengthUnit forLetter(char c) {
        char u = Character.toUpperCase(c);
        for (TimeLengthUnit unit : values()) {
            if (unit.letter == u) {
                return unit;
            }
        }
        return null;
    }

    /**
     * The unit named by the last letter of a time length, or null when the text is empty or the
     * letter is not a unit.
     */
    public static TimeLengthUnit fromTimeLength(String timeLength) {
        if (timeLength == null) {
            return null;
        }
        String s = timeLength.trim();
        if (s.length() == 0) {
            return null;
        }
        return forLetter(s.charAt(s.length() - 1));
    }

    /**
     * The count in front of the unit letter; 0 when there is none.
     */
    public static int parseCount(String timeLength) {
        if (timeLength == null) {
            return 0;
        }
        String s = timeLength.trim();
        int end = 0;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        if (end == 0 || end > 9) {
            return 0;
        }
        return Integer.parseInt(s.substring(0, end));
    }
}
