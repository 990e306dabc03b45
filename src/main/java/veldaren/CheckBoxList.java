package veldaren;

/**
 * A check box list of the given values, with an "ALL" entry before them when asked for.
 */
public class CheckBoxList extends CheckBoxListPanel {
    public CheckBoxList(final Object[] values, final boolean allEntry) {
        super(values, allEntry);
    }
}
