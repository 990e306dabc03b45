package veldaren.effect;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Paints the part of a component that a visual effect works on, in the coordinates of a child
 * that the effect is drawn over.
 */
public interface EffectPainter {
    /** Paints the part, moved into the child's coordinates. */
    void paintTranslated(Graphics g, Component child);

    /** Where the part starts, in the owner's coordinates. */
    Point getOffset(Component child);

    Dimension getSize(Component child);

    /** Narrows the clip to the part. */
    void clipToSelectedTab(Graphics g, Component child);
}
