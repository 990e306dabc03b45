/*
 * Flashes a component by switching its background between the theme's flash colour and the menu
 * background.
 */
package feature.selector.menu;

import javax.swing.JComponent;

import veldaren.plaf.Theme;

import jutils.thread.ComponentAnimator;

class MenuFlashAnimator extends ComponentAnimator {
	public MenuFlashAnimator(JComponent target) {
		super(target, 4, 200);
	}
	@Override
	protected void animate(double time) {
		// Quarters of time alternate; e.g. 0.6 gives 2 (flash colour) and 0.3 gives 1
		// (background).
		int interval = (int) (time * 4);
		if (interval % 2 != 0) {
				getTarget().setBackground(Theme.getInstance().getMenuBackground());
		} else {

			getTarget().setBackground(Theme.getInstance().getFlashColor());
		}
		getTarget().repaint();
	}
}
