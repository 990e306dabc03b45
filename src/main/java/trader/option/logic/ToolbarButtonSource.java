package trader.option.logic;

import jtoolbar.ToolbarButton;

/**
 * Supplies the buttons of the option toolbar: three fixed ones and an optional fourth.
 */
public interface ToolbarButtonSource {

	ToolbarButton getFirstButton();

	/** The button the toolbar action itself triggers. */
	ToolbarButton getSecondButton();

	ToolbarButton getThirdButton();

	/** The fourth button, or null when the source has none. */
	ToolbarButton getExtraButton();
}
