package jclient;

import java.awt.Font;

/**
 * A FontChangeListener that takes the change as fontChanged.
 */
public interface FontListener extends FontChangeListener {

    void fontChanged(Font baseFont, Font smallFont);

    default void onFontChanged(Font baseFont, Font smallFont) {
        fontChanged(baseFont, smallFont);
    }
}
