package jclient.scale;

/**
 * Value of the position bar column: the filled quantity as text and the filled share in percent.
 */
public class ScaleCell {
    private final String text;
    private final int fillPercent;

    public ScaleCell(String text, int fillPercent) {
        this.text = text;
        this.fillPercent = Math.max(0, Math.min(100, fillPercent));
    }

    public String getText() {
        return text;
    }

    public int getFillPercent() {
        return fillPercent;
    }

    public String toString() {
        return text;
    }
}
