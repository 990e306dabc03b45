/*
 * Refreshes the owning SLB panel's toolbar when the panel is resized.
 */
package feature.slb;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import jclient.SlbPanel;

class ResizeHandler extends ComponentAdapter {
  ResizeHandler(final SlbPanel owner) {
    super();
    m_owner = owner;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    // A resize to zero height skips the toolbar refresh.
    if (m_owner.getSize().height > 0) {
      SlbPanel.updateToolbarOf(m_owner);
    }
  }
  
  final SlbPanel m_owner;
}
