/*
 * Keeps a ResizablePanel the size of the root pane around its anchor: on every resize it copies
 * that size, lays the panel out again and asks for a repaint within 300 ms.
 */
package jclient;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

class ResizeListener extends ComponentAdapter {
  final ResizablePanel owner;

  ResizeListener(ResizablePanel owner) {
    this.owner = owner;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    JRootPane pane = SwingUtilities.getRootPane(ResizablePanel.getAnchor(owner));
    Dimension size = pane.getSize();
    owner.setSize(size);
    owner.updateLayout();
    owner.repaint(300L);
  }
}
