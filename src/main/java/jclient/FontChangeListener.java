package jclient;

import java.awt.Font;

/**
 * Told by the FontManager when the fonts of the client change: the base font and the small font.
 */
public interface FontChangeListener {

    void onFontChanged(Font baseFont, Font smallFont);
}
