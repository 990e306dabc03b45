package feature.description;

import java.awt.Graphics;

/**
 * Draws the custom hotspots of a description by name.
 */
public interface Renderer {

	public void draw(String label, Graphics g, int x, int y, int width, int height);
}
