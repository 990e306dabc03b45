/*
 * Action that opens the position in the SLB panel's selected table row for editing.
 */
package feature.slb;

import java.awt.event.ActionEvent;

import talrenex.Position2;

import trader.action.TradeAction;

import jclient.SlbPanel;

class SlbEditAction extends TradeAction {
  SlbEditAction(final SlbPanel p, final String title) {
    super(title);
    panel = p;
  }

  @Override
  public void a(final ActionEvent e) {
    final int viewRow = SlbPanel.tableOf(panel).getSelectedRow();
    // A negative row means nothing is selected; a row without a position is skipped too.
    if (viewRow >= 0) {
      final Position2 p = SlbPanel.positionAt(panel, viewRow);
      if (p != null)
        SlbPanel.editPosition(panel, p);
    }
  }

  private final SlbPanel panel;
}
