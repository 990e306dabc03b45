/*
 * Mouse listener that turns a button release into a "click" action event on its owner. The event
 * reuses the mouse event's id, time and modifiers.
 */
package jclient;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class ClickDetector extends MouseAdapter {

     final ClickTarget owner;

     ClickDetector( ClickTarget owner) {
        this.owner = owner;
     }

     @Override
     public void mouseReleased( MouseEvent e) {
        Point point = e.getPoint();
        JComponent source = (JComponent) e.getSource();
        // A release counts only inside the component: 0 <= x < width and 0 <= y < height. For
        // example, on a 100x20 component a release at (50, 25) fires nothing, so dragging off
        // before releasing cancels the click. With AppContext.flag set, only x < width is checked.
        if (!AppContext.flag && point.x >= 0 && point.y >= 0
            || AppContext.flag) {
           if (!AppContext.flag && point.x < source.getWidth() && point.y < source.getHeight()
               || AppContext.flag && point.x < source.getWidth()) {  // click
              owner.fireAction( new ActionEvent( source, e.getID(),
                                                 "click", e.getWhen(),
                                                 e.getModifiers()));
           }
        }
     }
  }
