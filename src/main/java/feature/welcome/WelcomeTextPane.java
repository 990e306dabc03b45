/*
 * Read-only HTML pane that shows the filled welcome template and paints the background image
 * beneath the normal content on every repaint.
 */
package feature.welcome;

import feature.configure.panels.generic.ComponentStyler;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JEditorPane;

import jclient.AppContext;

import trader.common.IconCatalog;

class WelcomeTextPane extends JEditorPane {

	public WelcomeTextPane(AppContext client) {
		ComponentStyler.apply((Component) this);
		// The kit is set before setText so that the text is parsed as HTML using the icon-drawing
		// view factory.
		setEditorKit(new WelcomeEditorKit());
		setEditable(false);
		setText(WelcomeDialog.fillTemplate(client));
		// Fetches the background image once during construction; the returned image is discarded.
		IconCatalog.WELCOME_BACKGROUND.getImage();
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(IconCatalog.WELCOME_BACKGROUND.getImage(), 0, 0, this);
		super.paint(g);
	}
}
