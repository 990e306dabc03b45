package jmarketrules;

/**
 * A price written as whole and fraction: "99 16/32", "99-16" (32nds), "99:16" or plain decimal
 * text. Built from a number it keeps the whole and the 32nds.
 */
public class FractionalPrice {
    private static final int PARTS = 32;

    private final long whole;
    private final double fraction;
    private final int denominator;
    private final boolean negative;

    public FractionalPrice(double price) {
        negative = price < 0;
        double abs = Math.abs(price);
        // The price is counted in 32nds and rounded to a millionth of a 32nd to absorb binary
        // error. For example, 99.5 gives 3184 parts, so the whole is 99 and the fraction is 16.
        double parts = Math.rint(abs * PARTS * 1e6) / 1e6;
        whole = (long) Math.floor(parts / PARTS);
        denominator = PARTS;
        fraction = Math.rint((parts - whole * PARTS) * 1e6) / 1e6;
    }

    /** @throws NumberFormatException for text of no known form */
    public FractionalPrice(String text) {
        String t = text.trim();
        // The leading sign is removed first, so the later search for '-' finds only the 32nds
        // separator. For example, "-99-16" is read as negative "99-16".
        negative = t.startsWith("-");
        if (negative) {
            t = t.substring(1).trim();
        }
        int slash = t.indexOf('/');
        int space = t.indexOf(' ');
        // Only a separator after position 0 counts, so text with no whole part before it falls
        // through to decimal parsing.
        int sep = Math.max(t.indexOf('-'), t.indexOf(':'));
        if (slash > 0) {
            // "99 16/32" or "16/32"
            String w = space > 0 ? t.substring(0, space) : "0";
            String f = space > 0 ? t.substring(space + 1).trim() : t;
            int s = f.indexOf('/');
            whole = Long.parseLong(w);
            fraction = Double.parseDouble(f.substring(0, s));
            denominator = Integer.parseInt(f.substring(s + 1).trim());
            if (denominator <= 0) {
                throw new NumberFormatException(text);
            }
        } else if (sep > 0) {
            // "99-16" or "99:16": 32nds
            whole = Long.parseLong(t.substring(0, sep).trim());
            fraction = Double.parseDouble(t.substring(sep + 1).trim());
            denominator = PARTS;
        } else {
            double d = Double.parseDouble(t);
            whole = (long) Math.floor(d);
            fraction = d - whole;
            denominator = 1;
        }
        // Rejects a fraction outside zero up to the denominator, such as "99-32" or "1 5/4".
        if (fraction < 0 || fraction >= denominator) {
            throw new NumberFormatException(text);
        }
    }

    public long getWhole() {
        return negative ? -whole : whole;
    }

    /** The fraction in parts of the denominator (32nds for a number). */
    public String getFraction() {
        // A fraction of 16.0 prints as "16", while 16.5 stays "16.5".
        if (fraction == Math.rint(fraction)) {
            return String.valueOf((long) fraction);
        }
        return String.valueOf(fraction);
    }

    public int getDenominator() {
        return denominator;
    }

    public double toDouble() {
        double d = whole + fraction / denominator;
        return negative ? -d : d;
    }

    public String toString() {
        return (negative ? "-" : "") + whole + " " + getFraction() + "/" + denominator;
    }
}
