/*
 * Keeps the application's base and small fonts, built lazily from the font name and size in
 * settings, and tells registered listeners when they change. applyFont stores the new font in
 * settings, empties both caches, repaints table headers and updates the main window. It then
 * passes the rebuilt fonts to each listener.
 */
package jclient;

import java.awt.Font;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.UIManager;

import belvalio.Settings;

import jtable.basic.TableRegistry;

import jutils.AdjustmentSettings;

public class FontManager {
	private Font baseFont;
	private Font smallFont;
    /**
     * Held in a set, so a listener added twice is kept and notified only once, and the order of
     * notification is not fixed.
     */
    private final HashSet listeners = new HashSet();
	
    private AppContext getContext() {
        return AppContext.getInstance(); 
    }

    private Settings getSettings() {
        return getContext().getSettings();
    }

    /**
     * Returns the cache as it is, which is null until loadBaseFont has run.
     */
    public Font getBaseFont() {
        return baseFont;
    }
    
	public Font loadBaseFont() {
		if (baseFont == null) {
			try {
                Settings settings = AppContext.getInstance().getSettings();
				baseFont = new Font(settings.getFontName(), Font.PLAIN, settings.getFontSize());
			} catch (Exception e) {
                // Any failure while building the font falls back to the look-and-feel label font,
                // which is then cached like a built one.
                AdjustmentSettings.error(e);
				baseFont = UIManager.getFont("Label.font");
			}
		}
		return baseFont;
	}
	
    public Font getSmallFont() {
        boolean b = AppContext.debug;
		if ( b || smallFont == null) {
			try {
                Settings settings = AppContext.getInstance().getSettings();
				// One point smaller than the base size; for example, size 12 gives 11.
				smallFont = new Font(settings.getFontName(), Font.PLAIN, settings.getFontSize()-1);
			} catch (Exception e) {
                AdjustmentSettings.error(e);
				smallFont = UIManager.getFont("Label.font");
			}
		}
		return smallFont;
	}
    
    public void registerAndNotify(FontChangeListener listener) {
        addListener(listener);
        // The new listener receives the current fonts at once instead of waiting for the next
        // change.
        listener.onFontChanged( loadBaseFont(), getSmallFont());
    }
    
    public void addListener( FontChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener( FontChangeListener listener) {
        listeners.remove(listener);
    }
    
	public void applyFont(Font gf) {
        getSettings().setFontName( gf.getName() );
        getSettings().setFontSize( gf.getSize() );
		/* 
		 * nullify font cache so that base font and small fonts will be recreated 
		 */
        baseFont = null;
        smallFont = null;
        
        TableRegistry.visit( new HeaderRepaintListener(this) );
		
        getContext().getMainWindow().updateFont( loadBaseFont() );
        
        // Each listener gets both fonts. An exception from one listener is logged, and outside
        // debug mode the loop moves on to the next.
        for ( Iterator i = listeners.iterator(); i.hasNext(); ) {
            try {
                FontChangeListener listener = (FontChangeListener) i.next();
            	listener.onFontChanged( loadBaseFont(), getSmallFont() );
            	continue;
            } catch (Exception e) {
                AdjustmentSettings.error("Error while updating font", e);
                if (!AppContext.debug) {
                    continue;
                }
            }
            return;
        }
	}
}
