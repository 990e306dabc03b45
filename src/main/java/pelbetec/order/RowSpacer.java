package pelbetec.order;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;

/**
 * The empty cell that fills a row of an order settings panel where no control stands.
 */
public class RowSpacer {
	/**
	 * Width of the gap, in pixels.
	 */
	private static final int WIDTH = 16;

	private RowSpacer() {
	}

	public static Component create() {
		return Box.createRigidArea(new Dimension(WIDTH, 0));
	}
}
