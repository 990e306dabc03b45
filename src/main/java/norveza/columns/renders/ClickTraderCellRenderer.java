package norveza.columns.renders;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The header cell of an editable ladder column: it shows a whole number (an order size) that a
 * drag up raises and a drag down lowers, one step for every DRAG_STEP pixels, never below zero.
 * The release ends the drag.
 */
public class ClickTraderCellRenderer extends JLabel
{
  private static final long serialVersionUID = 1L;

  /** Pixels of vertical drag that change the value by one. */
  public static final int DRAG_STEP = 5;

  private int value;
  private int dragStartY = -1;
  private int dragStartValue;

  public ClickTraderCellRenderer(int value)
  {
    setHorizontalAlignment(SwingConstants.CENTER);
    setValue(value);
  }

  public int getValue()
  {
    return value;
  }

  public void setValue(int value)
  {
    this.value = Math.max(0, value);
    setText(String.valueOf(this.value));
  }

  /** Changes the value by the distance dragged since the drag began. */
  public void handleDrag(MouseEvent event)
  {
    if (dragStartY < 0)
    {
      dragStartY = event.getY();
      dragStartValue = value;
      return;
    }
    setValue(dragStartValue + (dragStartY - event.getY()) / DRAG_STEP);
  }

  /** Ends the drag; the value stays. */
  public void handleRelease(MouseEvent event)
  {
    dragStartY = -1;
  }
}
