/*
 * Action that removes the position in the SLB panel's selected table row from the panel.
 */
package feature.slb;

import java.awt.event.ActionEvent;

import talrenex.Position2;

import trader.action.TradeAction;

import jclient.SlbPanel;

class SlbDeleteAction extends TradeAction {
  SlbDeleteAction(final SlbPanel panel, final String title) {
    super(title);
    m_panel = panel;
  }

  @Override
  public void a(ActionEvent e) {
    final int viewRow = SlbPanel.tableOf(m_panel).getSelectedRow();
    // A negative row means nothing is selected; a row without a position is skipped too.
    if (viewRow >= 0) {
      final Position2 p = SlbPanel.positionAt(m_panel, viewRow);
      if (p != null)
        SlbPanel.removePosition(m_panel, p);
    }
  }

  private final SlbPanel m_panel;
}
