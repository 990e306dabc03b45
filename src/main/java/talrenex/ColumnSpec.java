package talrenex;

import feature.selector.Selector;

import ji18n.Language;

import jutils.AppUtils;

/**
 * Describes one table column: key, translated label, width, alignment,
 * visibility, an optional selector and a set of flags.
 */
class ColumnSpec {
    /**
     * Every field except flags is fixed at construction; flags can gain bits through setFlag.
     */
    private final int key;
    private final String label;
    private final int width;
    private final int alignment;
    private final boolean visible;
    private final Selector selector;

    private int flags;

    public int getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getAlignment() {
        return alignment;
    }

    public Selector getSelector() {
        return selector;
    }

    /**
     * The feature the column belongs to; null for a column of every session.
     */
    public Selector getFeatureTag() {
        return selector;
    }

    /**
     * Every column but the drill-down expander holds values to sort by.
     */
    public boolean isSortable() {
        return key != ExecTableColumnCollection.DRILL_DOWN_ID;
    }

    /**
     * True when any bit of the mask is set, so a mask of several flags matches if one of them is
     * present.
     */
    public boolean hasFlag(int flag) {
        return ((flags & flag) != 0);
    }

    /**
     * Flags only accumulate; nothing here clears a bit once set.
     */
    public void setFlag(int flag) {
        flags |= flag;
    }

    public ColumnSpec(int key, String label, int width, boolean visible, int
            alignment, int flags) {
        // Columns built this way have a null selector.
        this(key, label, width, visible, alignment, null, flags);
    }

    public ColumnSpec(int key, String label, int width, boolean visible, int
            alignment, Selector selector, int flags) {
        this.key = key;
        // A label failing isNotEmpty is stored as an empty string, never passed to translate.
        this.label = AppUtils.isNotEmpty(label) ? Language.translate(label) : "";
        this.width = width;
        this.visible = visible;
        this.alignment = alignment;
        this.selector = selector;
        this.flags = flags;
    }

    /**
     * Gets the ColumnInfo copy of this instance.
     */
    protected ColumnInfo toColumnInfo(boolean __nullable) {
        return new ColumnInfo(getLabel(), getKey(), getAlignment(), isVisible
            (), getWidth(), __nullable);
    }
}
