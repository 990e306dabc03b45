/*
 * Defers formatting to toString, where the escaped flag chooses Formats.formatEscaped over
 * Formats.format. equals and hashCode look only at the text, so two instances that differ only in
 * the flag are equal.
 */
package feature.description;

import jutils.Formats;

public class LocalizedText {
    private String text;
    private boolean escaped;
    public LocalizedText(String text, boolean escaped) {
        this.text = text;
        this.escaped = escaped;
    }
    public String toString() {
        return escaped ? Formats.formatEscaped(this.text) : Formats.format(this.text);
    }
    public boolean equals(final Object obj) {
        if (obj == this) {
            return (true);
        }
        if (!(obj instanceof LocalizedText)) {
            return (false);
        }
        return text.equals(((LocalizedText)obj).text);
    }
    public int hashCode() {
        return (text == null ? 0 : text.hashCode());
    }
}
