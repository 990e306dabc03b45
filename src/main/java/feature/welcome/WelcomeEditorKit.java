/*
 * HTML editor kit whose view factory draws every image tag as the welcome icon; all kits share one
 * static factory instance.
 */
package feature.welcome;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

import trader.common.IconCatalog;

class WelcomeEditorKit extends HTMLEditorKit {

	private static final ImageViewFactory factory = new ImageViewFactory(
			IconCatalog.WELCOME_ICON);

	@Override
	public ViewFactory getViewFactory() {
		return factory;
	}
}
