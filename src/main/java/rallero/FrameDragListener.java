package rallero;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Moves the attribution frame when it is dragged by its logo or its edge. Two listeners of the
 * same frame are equal.
 */
class FrameDragListener extends MouseAdapter {
	private final AttributionFrame frame;
	/** Where the drag started, on the screen; null while no drag is under way. */
	private Point pressedAt;

	FrameDragListener(final AttributionFrame frame, final Point pressedAt) {
		this.frame = frame;
		this.pressedAt = pressedAt;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		this.pressedAt = e.getLocationOnScreen();
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		this.pressedAt = null;
	}

	@Override
	public void mouseDragged(final MouseEvent e) {
		if (this.pressedAt == null) {
			return;
		}
		final Point now = e.getLocationOnScreen();
		final Point location = this.frame.getLocation();
		this.frame.setLocation(location.x + now.x - this.pressedAt.x, location.y + now.y - this.pressedAt.y);
		this.pressedAt = now;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof FrameDragListener && ((FrameDragListener) o).frame == this.frame;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this.frame);
	}
}
