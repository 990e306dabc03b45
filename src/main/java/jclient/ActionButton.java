package jclient;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import jutils.ActionHelper;

/**
 * A button of an entry panel bound to one of the panel's methods by name: pressing it calls that
 * method through the panel's helper. Its text is drawn in the given colour.
 */
class ActionButton extends JButton implements ActionListener {

    private final ActionHelper helper;
    private final String methodName;

    ActionButton(ActionHelper helper, String text, String methodName, Color color) {
        super(text);
        this.helper = helper;
        this.methodName = methodName;
        setForeground(color);
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        helper.invoke(methodName);
    }
}
