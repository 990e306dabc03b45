/*
 * Packs a base key, id, qualifier and optional options into one string and reads them back. parse
 * cuts the options off at the first '#', then splits the rest at its first two ':' characters.
 * toString writes the id slot whenever an id or qualifier is set, which keeps the qualifier in
 * third place. equals and hashCode work on the printed form, so two keys are equal exactly when
 * they print alike.
 */
package solleza.xml;

/**
 * The key of a request, written "base:id:qualifier" with "#options" after it when there are
 * options. The base key names the handler the responses go to.
 */
public class RequestKey {
    public static final char SEPARATOR = ':';
    public static final char OPTIONS_SEPARATOR = '#';

    private final String baseKey;
    private final String id;
    private final String qualifier;
    private String options;

    public RequestKey(String baseKey, String id, String qualifier) {
        this.baseKey = baseKey;
        this.id = id;
        this.qualifier = qualifier;
    }

    /**
     * Reads a key written by toString. Missing parts are null; a key without separators is all
     * base key.
     */
    public static RequestKey parse(String key) {
        String text = key == null ? "" : key;
        String options = null;
        // Options are cut off first, at the first '#', so everything after it, including any ':'
        // or further '#', belongs to the options.
        int hash = text.indexOf(OPTIONS_SEPARATOR);
        if (hash >= 0) {
            options = text.substring(hash + 1);
            text = text.substring(0, hash);
        }
        String base = text;
        String id = null;
        String qualifier = null;
        int first = text.indexOf(SEPARATOR);
        if (first >= 0) {
            base = text.substring(0, first);
            String rest = text.substring(first + 1);
            // Only the first ':' after the id is split on, so "a:b:c:d" gives id "b" and qualifier
            // "c:d".
            int second = rest.indexOf(SEPARATOR);
            if (second >= 0) {
                id = rest.substring(0, second);
                qualifier = rest.substring(second + 1);
            } else {
                id = rest;
            }
        }
        RequestKey result = new RequestKey(base, id, qualifier);
        result.setOptions(options);
        return result;
    }

    public String getBaseKey() {
        return baseKey;
    }

    public String getId() {
        return id;
    }

    public String getQualifier() {
        return qualifier;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestKey && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(baseKey == null ? "" : baseKey);
        // A null id with a qualifier writes an empty id slot: base "a", id null and qualifier "q"
        // give "a::q", which parse reads back with id "" rather than null.
        if (id != null || qualifier != null) {
            sb.append(SEPARATOR).append(id == null ? "" : id);
        }
        if (qualifier != null) {
            sb.append(SEPARATOR).append(qualifier);
        }
        if (options != null) {
            sb.append(OPTIONS_SEPARATOR).append(options);
        }
        return sb.toString();
    }
}
