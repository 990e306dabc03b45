/*
 * Text view that fills a fixed width and height by handing its label to a renderer, clipped to its
 * allocation. Model mapping treats the element as one unit: a position becomes a zero-width caret
 * at the allocation's left or right edge, and a point maps to the start or end offset by which
 * side of the right edge it lies on.
 */
package feature.description;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

public class HotspotView extends View {

  private final String label;
  private final Renderer renderer;
  private final int height, width;

  public HotspotView(Element elem, String label, Renderer renderer, int width, int height) {
    super(elem);
    this.label = label;
    this.renderer = renderer;
    this.height = height;
    this.width = width;
  }

  private int getWidth() {
    return width;
  }

  private int getHeight() {
    return height;
  }

  @Override
  public float getPreferredSpan(int axis) {
    switch (axis) {
    case View.X_AXIS:
      return getWidth();
    case View.Y_AXIS:
      return getHeight();
    default: break;
    }
    return 0;
  }

  @Override
  public Shape modelToView(int pos, Shape a, Position.Bias b) {
    if (pos < getStartOffset() || pos > getEndOffset()) {
      return null;
    }
    Rectangle box = a.getBounds();
    if (pos == getEndOffset()) {
      // At the end offset the caret moves to the right edge, so x 10 with width 20 gives x 30.
      box.x += box.width;
    }
    box.width = 0;
    return box;
  }

  @Override
  public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
    Rectangle box = (Rectangle) a;
    float bound = box.x + box.width;
    // With x 10 and width 20, a point at x 29 maps to the start offset and one at x 30 to the end
    // offset.
    if (x < bound) {
      bias[0] = Position.Bias.Forward;
      return getStartOffset();
    }
    bias[0] = Position.Bias.Backward;
    return getEndOffset();
  }

  @Override
  public void paint(Graphics g, Shape allocation) {
    Rectangle alloc = (allocation instanceof Rectangle) ? (Rectangle) allocation : allocation
        .getBounds();
    // The existing clip is saved so it can be restored after drawing; with no clip set, none is
    // added.
    Rectangle clip = g.getClipBounds();
    if (clip != null) {
      g.clipRect(alloc.x, alloc.y, alloc.width, alloc.height);
    }
    renderer.draw(label, g, alloc.x, alloc.y, getWidth(), getHeight());
    if (clip != null) {
      g.setClip(clip.x, clip.y, clip.width, clip.height);
    }
  }
}
