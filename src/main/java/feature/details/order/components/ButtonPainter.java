package feature.details.order.components;

import java.awt.Color;

import javax.swing.AbstractButton;

/**
 * Colors a button of the order panel; a null color keeps the look and feel's own.
 */
public class ButtonPainter {

	private ButtonPainter() {
	}

	public static void paint(AbstractButton button, Color foreground, Color background) {
		if (foreground != null) {
			button.setForeground(foreground);
		}
		if (background != null) {
			button.setBackground(background);
		}
		// the button's UI fills its rounded shape with the background only where the content area is filled
		button.setContentAreaFilled(true);
		button.setOpaque(false);
		button.repaint();
	}
}
