package veldaren;

import java.awt.Insets;

/**
 * The margin of a toolbar button; a toolbar border uses it as it is instead of its own.
 */
public class ToolbarButtonMargin extends Insets {
    public ToolbarButtonMargin(final int top, final int left, final int bottom, final int right) {
        super(top, left, bottom, right);
    }
}
