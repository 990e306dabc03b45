/*
 * Lays out and paints an image element of HTML text as an icon, sized to its own width or to the
 * given width plus a gap; an icon without width is drawn by the Renderer instead.
 */
package feature.description;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.Icon;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * Leaf view that shows an icon in place of an image element, scaled to the given width and
 * followed by a gap.
 */
public class IconView extends View {

	private final Icon icon;
	private final Object renderer;
	private final int width;
	private final int gap;

	public IconView(Element elem, Icon icon, Object renderer, int width, int gap) {
		super(elem);
		this.icon = icon;
		this.renderer = renderer;
		this.width = width;
		this.gap = gap;
	}

	private int iconWidth() {
		return width > 0 ? width : icon.getIconWidth();
	}

	private int iconHeight() {
		// Height keeps the icon's aspect ratio: a 32 by 16 icon at width 16 gives 16*16/32 = 8,
		// with integer division truncating.
		if (width > 0 && icon.getIconWidth() > 0) {
			return icon.getIconHeight() * width / icon.getIconWidth();
		}
		return icon.getIconHeight();
	}

	public float getPreferredSpan(int axis) {
		switch (axis) {
		case View.X_AXIS:
			return iconWidth() + gap;
		case View.Y_AXIS:
			return iconHeight();
		default:
			return 0;
		}
	}

	public Shape modelToView(int pos, Shape a, Position.Bias b) {
		if (pos < getStartOffset() || pos > getEndOffset()) {
			return null;
		}
		Rectangle box = a.getBounds();
		// The end offset maps to the right edge, as a zero-width caret box.
		if (pos == getEndOffset()) {
			box.x += box.width;
		}
		box.width = 0;
		return box;
	}

	public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
		Rectangle box = a.getBounds();
		// The left half of the icon maps to its start offset, the right half to its end.
		if (x < box.x + box.width / 2) {
			bias[0] = Position.Bias.Forward;
			return getStartOffset();
		}
		bias[0] = Position.Bias.Backward;
		return getEndOffset();
	}

	public void paint(Graphics g, Shape allocation) {
		Rectangle alloc = allocation.getBounds();
		if (renderer instanceof Renderer && icon.getIconWidth() <= 0) {
			((Renderer) renderer).draw(String.valueOf(icon), g, alloc.x, alloc.y, iconWidth(), iconHeight());
			return;
		}
		if (width > 0 && icon.getIconWidth() > 0 && width != icon.getIconWidth()) {
			// The copy starts at the allocation origin and is clipped to the scaled size, so the
			// icon paints at 0,0, scaled by 16/32 = 0.5 in the example above.
			Graphics scaled = g.create(alloc.x, alloc.y, iconWidth(), iconHeight());
			try {
				double scale = (double) width / icon.getIconWidth();
				((java.awt.Graphics2D) scaled).scale(scale, scale);
				icon.paintIcon(getContainer(), scaled, 0, 0);
			} finally {
				scaled.dispose();
			}
		} else {
			icon.paintIcon(getContainer(), g, alloc.x, alloc.y);
		}
	}
}
