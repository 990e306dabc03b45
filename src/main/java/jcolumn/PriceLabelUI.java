/*
 * Label UI that, while its renderer's splitOffset is not -1, draws a price in two parts: the text
 * up to splitOffset characters past the first dot at normal size, then the remainder in a smaller,
 * raised font. The small part is right-aligned to where the full text, drawn at normal size, would
 * end.
 */
package jcolumn;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

import veldaren.plaf.ShapeUtils;

class PriceLabelUI extends BasicLabelUI {

	final PriceTextRenderer renderer;

	PriceLabelUI(PriceTextRenderer renderer) {
		super();
		this.renderer = renderer;
	}

	@Override
	public void update(Graphics g, JComponent c) {
		super.update(g, c);
	}

	@Override
	protected void paintEnabledText(JLabel l, Graphics g, String s,
									int textX, int textY) {
		if (renderer.splitOffset == -1) {
			super.paintEnabledText(l, g, s, textX, textY);
			return;
		}
		paintSplitText(l, g, s, textX, textY);
	}

	private void paintSplitText(JLabel l, Graphics g, String s, int textX, int textY) {
		// The foreground color is set here because the superclass text painting is bypassed.
		g.setColor(l.getForeground());
		FontMetrics metrics = g.getFontMetrics();
		int width = metrics.stringWidth(s);
		// The split lies at the first dot plus splitOffset, capped at the length. Example:
		// "101.2575" with offset 3 splits after "101.25", leaving "75" to draw small. With no dot,
		// all the text is drawn at normal size.
		int splitStart = s.indexOf('.');
		if (splitStart == -1) {
			splitStart = s.length();
		}
		else {
			splitStart += renderer.splitOffset;
		}
		if (splitStart > s.length()) {
			splitStart = s.length();
		}
		// Width of the tail at the normal font, used to place the small part against the full
		// text's right edge.
		int secondaryWidth = metrics.stringWidth(s.substring(splitStart));
		ShapeUtils.drawString(g, s.substring(0, splitStart), textX, textY);
		if (splitStart < s.length()) {
			//the rest after the split is drawn smaller and raised
			Font originalFont = g.getFont();
			// The tail uses 80% of the font size, and its baseline is raised by 20% of the
			// original size; for example, size 10 draws at size 8, 2 pixels higher.
			g.setFont(new Font(originalFont.getName(), originalFont.getStyle(), (int)(originalFont.getSize() * 0.8)));
			ShapeUtils.drawString(g, s.substring(splitStart), textX + width - secondaryWidth, (int)(textY - (originalFont.getSize() * 0.2)));
		}
	}
}
