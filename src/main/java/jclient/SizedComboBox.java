/*
 * Combo box with a fixed preferred size of 60 by 20, built empty or from the given strings.
 */
package jclient;

import java.awt.Dimension;

import javax.swing.JComboBox;

class SizedComboBox extends JComboBox {
    SizedComboBox() {
        setPreferredSize(new Dimension(60, 20));
    }

    SizedComboBox(String[] items) {
        super(items);
        setPreferredSize(new Dimension(60, 20));
    }
}
