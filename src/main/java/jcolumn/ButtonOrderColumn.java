/*
 * Order column that behaves as a button. setPressed records the pressed state and which row object
 * was pressed. isClicked reports a row as clicked only while the button is pressed and the row is
 * that same object.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.ButtonColumn;

public class ButtonOrderColumn extends NonEditableOrderColumn implements ButtonColumn
{

    public ButtonOrderColumn(int options, ColumnOption columnoption)
    {
        super(options, columnoption);
        pressed = false;
    }

    public void setPressed(boolean isPressed, Object obj, MouseEvent mouseevent)
    {
        pressed = isPressed;
        clickedObject = obj;
    }

    public boolean isClicked(Object obj)
    {
        if (pressed == true)
        {
            return clickedObject == obj;
        } else
        {
            return false;
        }
    }

    /**
     * Compares only identity with the last recorded object and ignores the pressed flag.
     */
    public boolean isClickedOn(Object obj, MouseEvent mouseevent)
    {
        return clickedObject == obj;
    }

    protected transient Object clickedObject;
    protected transient boolean pressed;
}
