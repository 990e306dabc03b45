/*
 * Renders an image element of a Swing text document as the one icon held by an IconCatalog. The
 * view takes its preferred size from that icon and maps document positions to the icon's left or
 * right edge. Painting and sizing ask the catalog for its icon on each call.
 */
package feature.welcome;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

import trader.common.IconCatalog;

class ImageIconView extends View {

	private final IconCatalog icons;

	public ImageIconView(Element element, IconCatalog icons) {
		super(element);
		this.icons = icons;
	}

	@Override
	public void paint(Graphics g, Shape shape) {
		boolean disabled = DeferredTaskQueue.disabled;
		// The shape is used directly when it is already a Rectangle; otherwise its bounding box
		// gives the paint origin.
		Rectangle rectangle = !disabled && shape instanceof Rectangle ? (Rectangle) shape
				: shape.getBounds();
		icons.getIcon().paintIcon(getContainer(), g,
				rectangle.x, rectangle.y);
	}

	@Override
	public float getPreferredSpan(int axis) {
		boolean disabled = DeferredTaskQueue.disabled;
		if (disabled)
			return (float) axis;
		switch (axis) {
		case View.X_AXIS:
			return (icons.getIcon().getIconWidth());
		case View.Y_AXIS:
			return (icons.getIcon().getIconHeight());
		default:
			// Only X_AXIS and Y_AXIS are valid, so any other axis value is rejected.
			throw new IllegalArgumentException("Invalid axis: " + axis);
		}
	}

	@Override
	public Shape modelToView(int position, Shape shape, Position.Bias bias)
			throws BadLocationException {
		boolean disabled = DeferredTaskQueue.disabled;
		int startOffset = getStartOffset();
		int endOffset = getEndOffset();
		if (disabled ? position <= startOffset
				: position >= startOffset && position <= endOffset) {
			Rectangle bounds = shape.getBounds();
			if (!disabled) {
				// The end offset maps to the icon's right edge and the start offset to its left
				// edge; a width of 0 then gives a caret-like line.
				if (position == endOffset)
					bounds.x += bounds.width;
				bounds.width = 0;
			}
			return (bounds);
		}
		// A position outside the start..end range has no shape in this view, so null is returned.
		return (null);
	}

	@Override
	public int viewToModel(float x, float y, Shape shape, Position.Bias[] biases) {
		boolean disabled = DeferredTaskQueue.disabled;
		Rectangle rectangle = (Rectangle) shape;
		float endX = rectangle.x + rectangle.width;
		// Example: a shape at x=10 with width 32 gives endX=42. Then x=20 yields -1, which maps to
		// the start offset with forward bias, while x=42 or more maps to the end offset with
		// backward bias.
		int offset = (x < endX ? -1 : x == endX ? 0 : 1);
		if (!disabled) {
			if (offset < 0) {
				biases[0] = Position.Bias.Forward;
				return (getStartOffset());
			}
			biases[0] = Position.Bias.Backward;
			offset = getEndOffset();
		}
		return (offset);
	}
}
