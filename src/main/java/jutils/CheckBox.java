package jutils;

import javax.swing.JCheckBox;

/** A check box with its label. */
public class CheckBox extends JCheckBox {

    public CheckBox() {
    }

    public CheckBox(String label) {
        super(label);
    }

    public CheckBox(String label, boolean selected) {
        super(label, selected);
    }
}
