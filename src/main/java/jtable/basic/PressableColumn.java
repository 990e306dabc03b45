package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A column whose cells are drawn pressed while the mouse is held down on them.
 */
public interface PressableColumn {

    /**
     * Records whether the mouse is held down on the row object.
     */
    void setPressed(boolean pressed, Object row, MouseEvent event);
}
