/*
 * Action listener that calls onTypeSelected on its target panel for every action event and ignores
 * the event's contents.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeSelectionListener implements ActionListener {
    final TypeChooserPanel target;
    TypeSelectionListener(TypeChooserPanel target) { this.target = target; }
    public void actionPerformed(ActionEvent e) { target.onTypeSelected(); } 
}
