package talrenex;

/**
 * The state of one column of an execution table: its id, shown name, width and alignment,
 * whether it is shown, was switched on by default, can be sorted on, and whether its feature is
 * available.
 */
public class ColumnInfo implements jtable.basic.HeaderItem
{
    private String name;
    private int colId;
    private int alignment;
    private boolean visibleByDefault;
    private int width;
    private boolean enabled;
    private boolean autoEnabled;
    private boolean sortEnabled = true;
    private boolean required;
    // set again from the column specs on every init, so it is not kept in the settings
    private transient Object featureTag;
    private boolean featureEnabled = true;

    /** For the settings file, which fills in the fields it kept (it reads back no final field). */
    private ColumnInfo() {
        this(null, 0, 0, false, 0, false);
    }

    public ColumnInfo(final String name, final int colId, final int alignment, final boolean visibleByDefault,
        final int width, final boolean enabled) {
        this.name = name;
        this.colId = colId;
        this.alignment = alignment;
        this.visibleByDefault = visibleByDefault;
        this.width = width;
        this.enabled = enabled;
    }

    public int getColId() {
        return this.colId;
    }

    public String getName() {
        return this.name;
    }

    public void name(final String name) {
        this.name = name;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public boolean isVisibleByDefault() {
        return this.visibleByDefault;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Switched on by the table itself rather than by the user.
     */
    public boolean getAutoEnabled() {
        return this.autoEnabled;
    }

    public void setAutoEnabled(final boolean autoEnabled) {
        this.autoEnabled = autoEnabled;
    }

    public void setAutoEnabled() {
        setAutoEnabled(true);
    }

    public boolean isSortEnabled() {
        return this.sortEnabled;
    }

    public void setSortEnabled(final boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /**
     * A required column cannot be removed from the table.
     */
    public boolean isRequired() {
        return this.required;
    }

    public void setRequired(final boolean required) {
        this.required = required;
    }

    /**
     * The feature that the column belongs to; null for a column of no feature.
     */
    public Object featureTag() {
        return this.featureTag;
    }

    public void featureTag(final Object featureTag) {
        this.featureTag = featureTag;
    }

    public boolean featureEnabled() {
        return this.featureEnabled;
    }

    public void featureEnabled(final boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

    /**
     * A copy that can be edited without changing this column.
     */
    public ColumnInfo copy() {
        final ColumnInfo c = new ColumnInfo(this.name, this.colId, this.alignment, this.visibleByDefault, this.width,
            this.enabled);
        c.autoEnabled = this.autoEnabled;
        c.sortEnabled = this.sortEnabled;
        c.required = this.required;
        c.featureTag = this.featureTag;
        c.featureEnabled = this.featureEnabled;
        return c;
    }

    /** The layout dialog's list shows the column by its name, checked while it is shown. */
    public String getHeaderText() {
        return this.name;
    }

    public boolean shown() {
        return isEnabled();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
