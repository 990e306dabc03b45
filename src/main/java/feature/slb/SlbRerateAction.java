/*
 * Action that lays out the owning SLB panel again each time it fires.
 */
package feature.slb;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

import jclient.SlbPanel;

class SlbRerateAction extends TradeAction {
  SlbRerateAction(final SlbPanel panel, final String title) {
    super(title);
    m_panel = panel;
  }

  @Override
  public void a(ActionEvent e) {
    SlbPanel.updateLayoutOf(m_panel);
  }

  private final SlbPanel m_panel;
}
