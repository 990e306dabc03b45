package jutils;

import javax.swing.Action;
import javax.swing.JRadioButtonMenuItem;

/** A menu item that is one choice of a group: selecting it unselects the others. */
public class SelectableMenuItem extends JRadioButtonMenuItem {

    public SelectableMenuItem(String text) {
        super(text);
    }

    public SelectableMenuItem(Action action) {
        super(action);
    }
}
