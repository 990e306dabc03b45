/*
 * Paints the label normally, then draws in white the logon version string with its commas removed,
 * followed by the running Java version.
 */
package feature.welcome;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

import jfix.LogonMessage;

import veldaren.plaf.ShapeUtils;

class VersionLabel extends JLabel {

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(Color.white);
		Rectangle bounds = getBounds();
		String printVersion = LogonMessage.VERSION
				.replaceAll(",", "");
		printVersion += "  " + "Java Version: " + System.getProperty("java.version");
		Rectangle2D area = g.getFontMetrics().getStringBounds(printVersion, g);
		// The text is right-aligned one pixel from the right edge, and its baseline is the label
		// height minus the text height plus 12.
		ShapeUtils.drawString(g, printVersion, (int) (bounds.width
				- area.getWidth()) - 1, (int) (bounds.height - area
				.getHeight() + 1.2E1));
	}

	VersionLabel() {
	}
}
