/*
 * Refreshes the owning SLB panel's toolbar on every mouse movement over the component it is
 * attached to.
 */
package feature.slb;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import jclient.SlbPanel;

class MouseMoveHandler extends MouseMotionAdapter {
  MouseMoveHandler(final SlbPanel owner) {
    super();
    m_owner = owner;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    SlbPanel.updateToolbarOf(m_owner);
  }

  final SlbPanel m_owner;
}
