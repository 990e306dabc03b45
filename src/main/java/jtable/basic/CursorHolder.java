package jtable.basic;

import java.awt.Cursor;

/**
 * The cursor tables show while they are busy.
 */
public final class CursorHolder {

    /**
     * Published by the client when it creates its wait cursor.
     */
    public static Cursor busyCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    private CursorHolder() {
    }
}
