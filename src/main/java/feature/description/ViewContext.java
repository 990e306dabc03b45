package feature.description;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Editor kit of description text: help and url images become icons, custom images become
 * hotspots drawn by the renderer.
 */
public class ViewContext extends HTMLEditorKit {
	private static final long serialVersionUID = 1L;

	private final Object renderer;

	public ViewContext(Object renderer) {
		this.renderer = renderer;
	}

	public ViewFactory getViewFactory() {
		return new DescriptionViewFactory(this, super.getViewFactory());
	}

	static Object getRenderer(ViewContext context) {
		return context.renderer;
	}

	/**
	 * A length attribute in pixels; missing or not a number gives 0.
	 */
	static int parseLength(ViewContext context, String value) {
		if (value == null) {
			return 0;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
