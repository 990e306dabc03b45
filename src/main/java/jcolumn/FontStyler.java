/*
 * Switches a component's font between its own font and an italic copy, driven by a price
 * formatter's italic flag and by the SLB instrument type under the SLB rebate-rate display type.
 * The static apply methods look up the component's styler in a shared weak registry, creating one
 * only when a context is known, and then run the formatter rule before the type rule. Each styler
 * remembers the font it replaced so that a later non-italic formatter can restore it. repaintAll
 * repaints every component still registered.
 */
package jcolumn;

import java.awt.Component;
import java.awt.Font;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.WeakHashMap;

import jclient.AppContext;
import jclient.Instrument2;
import jfix.InstrumentType;
import belvalio.DisplayType;
import belvalio.IPriceFormatter;

public class FontStyler {

	/**
	 * Maps each component to its styler; the styler holds the component only through a
	 * WeakReference, so an entry does not keep its own key alive.
	 */
	private static final WeakHashMap registry = new WeakHashMap();

	private final AppContext context;

	private final WeakReference componentRef;

	/**
	 * Italic copy of originalFont with the same name and size.
	 */
	private Font italicFont;

	/**
	 * Font the component had before italics were applied; null until then, or after a font change
	 * made elsewhere has been detected.
	 */
	private Font originalFont;

	private Component getComponent() {
		return (Component)componentRef.get();
	}

	private FontStyler(AppContext context, Component target) {
		this.context = context;
		this.componentRef = new WeakReference(target);
	}

	/**
	 * A null instrument gives a null context, so a component with no styler yet is left unchanged,
	 * while one that already has a styler gets the default formatter.
	 */
	public static void applyInstrument(Component target, Instrument2 instrument) {
		AppContext context = (instrument == null ? null : instrument.getContext());
		FontStyler styler = forComponent(target, context);
		if (styler == null) {
			return;
		}
		styler.updateForInstrument(instrument);
	}

	public static void applyDisplayType(Component target, AppContext context, InstrumentType type, String action) {
		FontStyler styler = forComponent(target, context);
		if (styler == null) {
			return;
		}
		styler.updateForDisplay(type, action);
	}

	/**
	 * The formatter rule runs before the type rule, so an SLB row under the rebate-rate display is
	 * turned italic even when a non-italic formatter has just restored the original font.
	 */
	public static void applyFormatter(Component target, AppContext context, IPriceFormatter formatter, Instrument2 instrument) {
		FontStyler styler = forComponent(target, context);
		if (styler == null) {
			return;
		}
		styler.updateForFormatter(formatter);
		styler.updateForType(instrument == null
							 ? null
							 : instrument.getType());
	}

	/**
	 * Returns the registered styler, creating and registering one only when a context is given;
	 * for an unregistered component with a null context it returns null.
	 */
	private static FontStyler forComponent(Component comp, AppContext context) {
		FontStyler styler = (FontStyler)registry.get(comp);
		if (styler == null &&
			context != null) {
			styler = new FontStyler(context, comp);
			registry.put(comp, styler);
		}
		return styler;
	}

	/**
	 * A null instrument only applies the default formatter and skips the type rule.
	 */
	private void updateForInstrument(Instrument2 instrument) {
		if (instrument == null) {
			updateForFormatter(IPriceFormatter.DEFAULT);
			return;
		}
		updateForFormatter(context.getPriceFormatter(instrument));
		updateForType(instrument.getType());
	}

	private void updateForDisplay(InstrumentType type, String action) {
		updateForFormatter(context.getTypePriceFormatter(type, action));
		updateForType(type);
	}

	private void updateForFormatter(IPriceFormatter formatter) {
		// Once the component has been garbage collected, the weak reference is empty and nothing
		// is changed.
		Component component = getComponent();
		if (component == null) {
			return;
		}
		//forget the saved fonts once the component's font was changed elsewhere
		if (originalFont != null && !component.getFont().equals(originalFont) && !component.getFont().equals(italicFont)) {
			originalFont = null;
			italicFont = null;
		}

		if (formatter.isItalic()) {
			// A new italic copy is made only when the current style is not exactly Font.ITALIC; a
			// bold italic font (style 3) is saved as the original and replaced by a plain italic
			// copy.
			if (component.getFont().getStyle() != Font.ITALIC) {
				originalFont = component.getFont();
				italicFont = new Font(originalFont.getName(), Font.ITALIC, originalFont.getSize());
			}
			getComponent().setFont(italicFont);
		}
		else {
			// With no saved original there is nothing to restore, so the font stays as it is.
			if (originalFont != null) {
				getComponent().setFont(originalFont);
			}
		}
	}

	/**
	 * Only SLB under the SLB rebate-rate display type turns the font italic; an already italic
	 * font is kept, and this rule never restores a font.
	 */
	private void updateForType(InstrumentType type) {
		if (InstrumentType.SLB == type) {
			if (context.getPreferences().getDisplayType() != DisplayType.SLB_REBATE_RATE) {
				return;
			}
			if (getComponent().getFont().getStyle() == Font.ITALIC) {
				return;
			}
			originalFont = getComponent().getFont();
			italicFont = new Font(originalFont.getName(), Font.ITALIC, originalFont.getSize());
			getComponent().setFont(italicFont);
		}
	}

	/**
	 * Repaints each component still registered; entries whose component was collected no longer
	 * appear in the weak map's key set.
	 */
	public static void repaintAll() {
		for (Iterator it = registry.keySet().iterator(); it.hasNext(); ) {
			Component comp = (Component)it.next();
			comp.repaint();
		}
	}
}
