package jalrorio;

import javax.swing.SwingConstants;

/**
 * One column of a column table: its header and how its cells are aligned.
 */
public class ColumnDefinition {
    private final String header;
    private final int alignment;

    /** @param alignment a SwingConstants alignment such as LEFT or RIGHT */
    public ColumnDefinition(String header, int alignment) {
        this.header = header;
        this.alignment = alignment;
    }

    public ColumnDefinition(String header) {
        this(header, SwingConstants.LEFT);
    }

    public String getHeader() {
        return header;
    }

    public int getAlignment() {
        return alignment;
    }

    public String toString() {
        return header;
    }
}
