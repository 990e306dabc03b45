package jtable.basic;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.BevelBorder;

/**
 * Borders that make a cell look like a button: raised, or lowered while pressed.
 */
public class ButtonBorder {

    public static final Border RAISED = BorderFactory.createBevelBorder(BevelBorder.RAISED);
    public static final Border LOWERED = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

    protected ButtonBorder() {
    }

    /**
     * Gives the component the lowered border while pressed, else the raised one.
     */
    public static void apply(JComponent component, boolean pressed) {
        component.setBorder(pressed ? LOWERED : RAISED);
    }
}
