package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * Implement this interface for some mouse tracking and action.
 * 
 */
public interface ChartMouseHandler {

	/**
	 * Crosshair is the shared default cursor for handlers.
	 */
	final static Cursor DEFAULT_CURSOR = ChartCursors.CURSOR_CROSSHAIR;

	/**
	 * Returns the cursor to use while this mouse info is active.
	 * 
	 * @return cursor
	 */
	Cursor getCursor();

	void mousePressed(MouseEvent e, Rectangle2D plotArea);

	void mouseDragged(MouseEvent e, Rectangle2D plotArea);

	void mouseReleased(MouseEvent e, Rectangle2D plotArea);

	void mouseMoved(MouseEvent e, Rectangle2D plotArea);

	void mouseClicked(MouseEvent e, Rectangle2D plotArea);

	void reset();

	/**
	 * This determines whether this handler should be selected for the current
	 * mouse click. Returns true if this handler should be applied to the
	 * pressed mouse button.
	 */
	boolean containsPoint(MouseEvent e, Rectangle2D plotArea);

	/**
	 * Reports whether this handler is currently in use.
	 */
	boolean isActive();
}
