package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN trading server (not the real one): one message as tag=value fields in their order, read
 * from the client's text or built for an answer. A tag that comes more than once keeps each value;
 * get returns the first.
 */
public class Message {
    public static final char SOH = '\u0001';

    private final List<int[]> tags = new ArrayList<int[]>();
    private final List<String> values = new ArrayList<String>();

    public Message() {
    }

    /** A new answer of the given MsgType (tag 35). */
    public Message(String type) {
        add(35, type);
    }

    /** Reads the fields of the text; a piece without '=' or with a tag that is not a number is skipped. */
    public static Message parse(String text) {
        Message m = new Message();
        for (String piece : text.split(String.valueOf(SOH))) {
            int eq = piece.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                m.add(Integer.parseInt(piece.substring(0, eq).trim()), piece.substring(eq + 1));
            } catch (NumberFormatException e) {
                // not a field
            }
        }
        return m;
    }

    public Message add(int tag, Object value) {
        if (value != null) {
            tags.add(new int[] {tag});
            values.add(String.valueOf(value));
        }
        return this;
    }

    public String getType() {
        return get(35);
    }

    /** The first value of the tag, or null. */
    public String get(int tag) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i)[0] == tag) {
                return values.get(i);
            }
        }
        return null;
    }

    /** Every value of the tag, in order. */
    public List<String> getAll(int tag) {
        List<String> all = new ArrayList<String>();
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i)[0] == tag) {
                all.add(values.get(i));
            }
        }
        return all;
    }

    public int getInt(int tag, int otherwise) {
        try {
            return Integer.parseInt(get(tag).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public double getDouble(int tag, double otherwise) {
        try {
            return Double.parseDouble(get(tag).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public int size() {
        return tags.size();
    }

    public int tagAt(int i) {
        return tags.get(i)[0];
    }

    public String valueAt(int i) {
        return values.get(i);
    }

    /** The text as the client's reader takes it: the fields (35 first), 34 after 35, and the checksum 10 last. */
    public String encode(int seq) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            int tag = tags.get(i)[0];
            if (tag == 34 || tag == 10) {
                continue;
            }
            sb.append(tag).append('=').append(values.get(i)).append(SOH);
            if (tag == 35) {
                sb.append("34=").append(seq).append(SOH);
            }
        }
        int sum = 0;
        for (int i = 0; i < sb.length(); i++) {
            sum += sb.charAt(i);
        }
        sb.append("10=").append(String.format("%03d", sum % 256)).append(SOH);
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            sb.append(tags.get(i)[0]).append('=').append(values.get(i)).append('|');
        }
        return sb.toString();
    }
}
