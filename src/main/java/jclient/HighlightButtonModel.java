/*
 * Button model that darkens its button's background while the button is pressed and puts the
 * earlier color back on release. Pressing saves the current background and sets a copy scaled by
 * 0.9. Releasing restores the saved color only if the highlight is still in place.
 */
package jclient;

import java.awt.Color;

import javax.swing.DefaultButtonModel;
import javax.swing.JButton;

import jutils.ColorUtils;

class HighlightButtonModel extends DefaultButtonModel {

	private Color normalBackground;
	private Color highlightBackground;
	private final JButton button;

	public HighlightButtonModel(JButton button) {
		this.button = button;
	}

	@Override
	public void setPressed(final boolean b) {
		boolean changed = b != isPressed();

		super.setPressed(b);

		// Repeated calls with an unchanged state do nothing, so the saved normal color is not
		// overwritten by the highlight.
		if (changed) {
			if (b) {
				normalBackground = button.getBackground();
				highlightBackground = ColorUtils.scale(normalBackground, .9f);
				button.setBackground(highlightBackground);
			} else if (highlightBackground == null || button.getBackground() == highlightBackground) {
				button.setBackground(normalBackground);
			}
		}
	}
}
