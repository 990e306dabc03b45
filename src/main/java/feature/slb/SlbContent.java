package feature.slb;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.page.ReturnRecallCheckBox;

import talrenex.AccountContext;
import talrenex.ExecReportTableModel$ReportSourceEnum;
import talrenex.ExecSortModel;
import talrenex.Execution;
import talrenex.Position2;
import talrenex.RecordChangeCallback;

/**
 * The return/recall panel shown below the SLB table: the session's trades, filtered by one check
 * box per return/recall state. A trade shows while a checked box accepts it; the rows are built
 * again when a box is toggled or a trade changes.
 */
public class SlbContent extends JPanel implements RecordChangeCallback {
  /**
   * @param tab
   *          the SLB tab whose split panel shows this panel.
   */
  public SlbContent(SlbTab tab) {
    super(new BorderLayout());
    m_model = new ExecSortModel(AppContext.getInstance(), AccountContext.getInstance(), false, false, null,
        ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.GENERIC);
    m_model.setFilter(new SlbPriceFilter(this));

    final JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    final SlbRefreshListener refreshListener = new SlbRefreshListener(this);
    final ReturnRecallStatusEnum[] states = ReturnRecallStatusEnum.values();
    for (int i = 0; i < states.length; i++) {
      final ReturnRecallCheckBox box = states[i].createCheckbox(refreshListener);
      box.setSelected(true);
      m_statusBoxes.add(box);
      statusPanel.add(box);
    }

    m_table = new JTable(m_model);
    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    add(statusPanel, BorderLayout.NORTH);
    add(new JScrollPane(m_table), BorderLayout.CENTER);

    AccountContext.getInstance().addListener(this);
    refresh();
  }

  /**
   * True when one of the checked status boxes accepts the trade.
   */
  public boolean matches(final Execution execution) {
    for (int i = 0; i < m_statusBoxes.size(); i++) {
      if (((ReturnRecallCheckBox) m_statusBoxes.get(i)).matches(execution)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds the rows again from the session's trades.
   */
  public void refresh() {
    m_model.load(AccountContext.getInstance().getExecutions());
  }

  public void onRecordChanged(final Execution record, final boolean isNew) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        refresh();
      }
    });
  }

  /**
   * The first row whose trade is on the contract; null when none is.
   */
  public Position2 findPosition(final int conid) {
    for (int i = 0; i < m_model.getRowCount(); i++) {
      final Position2 position = m_model.getRow(i);
      if (position.getOrder().getConId() == conid) {
        return position;
      }
    }
    return null;
  }

  /**
   * Takes the row off the panel until the rows are built again.
   */
  public void removePosition(final Position2 position) {
    final int index = m_model.getRows().indexOfRow(position);
    if (index >= 0) {
      m_model.getRows().removeRow(index);
      m_model.fireTableRowsDeleted(index, index);
    }
  }

  /**
   * Stops following the trades and lets the rows go.
   */
  public void dispose() {
    AccountContext.getInstance().removeListener(this);
    m_model.dispose();
  }

  private final ExecSortModel m_model;
  private final JTable m_table;
  private final List m_statusBoxes = new ArrayList();
}
