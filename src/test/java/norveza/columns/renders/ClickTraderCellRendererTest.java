/*
 * Checks that dragging a cell changes its value in whole steps of vertical movement, and that the
 * shown text follows the value. The value is clamped at zero. A release ends a drag, so the next
 * drag measures from a new start point and from the value that is left.
 */
package norveza.columns.renders;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

public class ClickTraderCellRendererTest {

    /**
     * Only the y coordinate varies, since the drag reads vertical movement.
     */
    private static MouseEvent at(int y) {
        return new MouseEvent(new JLabel(), MouseEvent.MOUSE_DRAGGED, 0L, 0, 0, y, 0, false);
    }

    @Test
    public void aDragChangesTheValueByStepsAndNeverBelowZero() {
        ClickTraderCellRenderer cell = new ClickTraderCellRenderer(3);
        // The first drag event sets the start point; moving up two steps turns the starting 3 into
        // 5.
        cell.handleDrag(at(50));
        cell.handleDrag(at(50 - 2 * ClickTraderCellRenderer.DRAG_STEP));
        assertEquals(5, cell.getValue());
        assertEquals("5", cell.getText());
        // Twenty steps down would take the value well below zero, so it stops at 0.
        cell.handleDrag(at(50 + 20 * ClickTraderCellRenderer.DRAG_STEP));
        assertEquals(0, cell.getValue());

        // After the release a new drag starts from the value left.
        cell.handleRelease(at(0));
        cell.handleDrag(at(10));
        cell.handleDrag(at(10 - ClickTraderCellRenderer.DRAG_STEP));
        // The new drag starts at y = 10 from the value 0; one step up gives 1, not a value worked
        // out from the old drag's start.
        assertEquals(1, cell.getValue());
    }
}
