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
import ji18n.Language;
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
    m_tab = tab;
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
    m_table.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent e) {
        showPopup(e);
      }

      public void mouseReleased(java.awt.event.MouseEvent e) {
        showPopup(e);
      }
    });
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

  /** The table of the trades. */
  public JTable getTable() {
    return m_table;
  }

  /** The trade of the table's row. */
  public Position2 positionAt(final int viewRow) {
    return m_model.getRow(m_table.convertRowIndexToModel(viewRow));
  }

  /**
   * The popup of a trade's row, made at its first use over the tab's panel: Edit opens the trade's
   * order, Delete takes the row off, Rerate builds the panel again, and the blink items choose when
   * the tab blinks on a rerate.
   */
  private void showPopup(final java.awt.event.MouseEvent e) {
    final int row = m_table.rowAtPoint(e.getPoint());
    if (!e.isPopupTrigger() || row < 0) {
      return;
    }
    if (m_popup == null) {
      final jclient.SlbPanel panel = (jclient.SlbPanel) m_tab.getView();
      m_popup = new javax.swing.JPopupMenu();
      m_popup.add(new SlbEditAction(panel, Language.get("Edit")));
      m_popup.add(new SlbDeleteAction(panel, Language.get("Delete")));
      m_popup.add(new SlbRerateAction(panel, Language.get("Rerate")));
      final javax.swing.JMenu blink = new javax.swing.JMenu(Language.get("Slb_blink_on_rerate"));
      final SlbBlinkType[] types = SlbBlinkType.values();
      for (int i = 0; i < types.length; i++) {
        blink.add(new SlbBlinkAction(types[i], types[i].toString(), m_tab.getSlbConfig()));
      }
      m_popup.add(blink);
    }
    m_table.setRowSelectionInterval(row, row);
    m_popup.show(m_table, e.getX(), e.getY());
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
  private final SlbTab m_tab;
  private javax.swing.JPopupMenu m_popup;
  private final List m_statusBoxes = new ArrayList();
}
