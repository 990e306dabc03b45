package jclient;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jutils.AdjustmentSettings;
import jutils.ColorUtils;
import jutils.Flag;

public class PriceRenderer {

	/**
	 * One shared flag describes only the most recent renderCell call.
	 */
	public static final Flag flag = new Flag();
	
	private static final String placeholder = "?";
	
	/**
	 * Shows a placeholder in the label when the instrument's quote count is zero
	 * and records in {@link #flag} whether the placeholder was shown.
	 */
	public static void renderCell(final Instrument2 inst, final Component comp) {
		if  (inst == null) {
			flag.set(false);
			return;
		}

		if  (inst == Instrument2.EMPTY) {
			flag.set(false);
			return;
		}
		
		final PriceMath pv = inst.getQuote();
		if  ( pv.isEmpty() ) {
			flag.set(false);
			return;
		}
		
		// Only a zero quote count shows the placeholder. A null or EMPTY instrument, an empty
		// quote or a nonzero count clears the flag.
		if  (pv.getCount() != 0L) {
			flag.set(false);
			return;
		}
		
		if       (comp instanceof JLabel) {
			final JLabel lab = (JLabel)comp;
			lab.setText(placeholder);
			lab.setForeground( ColorUtils.getContrastColor(comp.getBackground() ) );
			lab.setHorizontalAlignment(SwingConstants.CENTER);
			flag.set(true);
		} else {
			// A component that is not a JLabel leaves the flag as the previous call set it.
			AdjustmentSettings.log("Unexpected renderer:" + comp);
		}
	}
	
	/**
	 * Applies the placeholder colour when the last rendered cell showed the placeholder.
	 */
	public static void updateForeground(final Component comp) {
		if	( flag.isSet() ) {
			comp.setForeground( ColorUtils.getContrastColor(comp.getBackground() ) );
		}
	}
	
}
