package jfix;

import java.awt.Component;

/**
 * A state that shows itself in a status cell by its colors.
 */
public interface OrderStateStyle {

	/**
	 * Sets the cell's foreground and background for this state.
	 */
	void paint(Component renderer, boolean highContrast);
}
