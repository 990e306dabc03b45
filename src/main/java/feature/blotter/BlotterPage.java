package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderData;
import jclient.Session;
import jclient.ViewHost;

import jcolumn.Columns;

import ji18n.Language;

import jtable.layout.LayoutType;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionModel;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.ConfigListener;
import trader.order.OrderSource2;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;

/**
 * The blotter page of a trading window: the filter bar over the entry panel of manual tickets and
 * the blotter panel, which lists the orders and algos that the filter lets through, and below them
 * the trades of the selected account. A change of the filter loads the orders again; selecting a
 * trade selects its order. A ticket that the filter would hide clears the filter, so the blotter
 * lists it.
 */
public class BlotterPage extends Page {

  public static final TabKind BLOTTER = new TabKind("Blotter");

  private final ClearingButton model;
  private final BlotterPanel panel;
  private final ExecReportPanel tradesPanel;
  private final AccountModel accounts = new AccountModel();
  private final HotkeyHandler hotkeys;
  private final ComponentPage content;
  private final View view = new View();
  /** The page of the entry panel's table, in the blotter's layout. */
  private final OrderData entryPage = new OrderData(BlotterLayout.instance.getLayout(), LayoutType.STANDARD, true);
  private final OrderEntryPanel entry;
  private EntryPanel entryFrame;
  private int viewIndex;
  private JPopupMenu popupMenu;
  private final ClearingCallbackImpl callback = new ClearingCallbackImpl() {
    public boolean accept(Order ticket) {
      return model.accepts(ticket);
    }

    public void reset() {
      model.getFilter().clear();
      panel.reload();
    }

    public void refresh() {
      panel.getTable().repaint();
    }

    public void setTitle(String title) {
      if (entryFrame != null) {
        entryFrame.setTitle(title);
      }
    }
  };

  public BlotterPage(BlotterContent content) {
    super(AppContext.getInstance(), content);
    model = new ClearingButton(content.getSymbol());
    panel = new BlotterPanel(model);
    model.addActionListener(new ReloadActionListener(panel));
    tradesPanel = new ExecReportPanel(this, new ExecSelectionListener() {
      public void onRowSelected(int row) {
        selectOrderOfTrade(row);
      }
    });
    entry = new OrderEntryPanel(new EntryHandler());
    // the entry table holds its one ticket: it is as high as two rows, the orders below take the rest
    entry.getTable().setPreferredScrollableViewportSize(new Dimension(0, 2 * entry.getTable().getRowHeight()));
    entryFrame = new EntryPanel(entry, entry.shouldShowToolbar());
    JPanel orders = new JPanel(new BorderLayout());
    orders.add(entryFrame, BorderLayout.NORTH);
    orders.add(panel, BorderLayout.CENTER);
    view.add(model, BorderLayout.NORTH);
    view.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, orders, tradesPanel), BorderLayout.CENTER);
    this.content = new ComponentPage(null, view);
    hotkeys = new HotkeyHandler(AppContext.getInstance(), OrderSource2.BLOTTER) {
      public JFrame getFrame() {
        return BlotterPage.this.getFrame();
      }

      public void refresh() {
        BlotterPage.this.refresh(false);
      }

      public HotkeyMgr getHotkeyMgr() {
        return BlotterPage.this.getHotkeyManager();
      }

      public Columns getColumns() {
        return panel.getTable().getTableLayout().getColumns();
      }
    };
  }

  /** The filter of the page. */
  public ClearingButton getModel() {
    return model;
  }

  public BlotterPanel getPanel() {
    return panel;
  }

  /** The entry panel of the page's manual tickets. */
  public OrderEntryPanel getEntry() {
    return entry;
  }

  /** The column layout of the blotter's tables, that of its manual order entry among them. */
  public static jcolumn.Layout getEntryLayout() {
    return BlotterLayout.instance.getLayout();
  }


  /** The account whose trades the page lists. */
  public AccountModel getAccountModel() {
    return accounts;
  }

  /**
   * The tab's menu: show or hide every column of the orders table. Built once.
   */
  @Override
  public JPopupMenu getPopupMenu() {
    if (popupMenu == null) {
      popupMenu = new JPopupMenu();
      JMenuItem show = new JMenuItem(Language.get("Show_all_columns"));
      show.addActionListener(new ActionBinding(this, new ShowColumnListener(this), null));
      JMenuItem hide = new JMenuItem(Language.get("Hide_all_columns"));
      hide.addActionListener(new ActionBinding(this, new HideColumnListener(this), null));
      popupMenu.add(show);
      popupMenu.add(hide);
    }
    return popupMenu;
  }

  /** Applies the callback to the layout of the orders table and shows the table again. */
  public void applyLayout(LayoutCallback callback) {
    callback.applyLayout(panel.getTable().getTableLayout());
    panel.getTable().layoutChanged();
  }

  /** Selects the order of the trade in the given row of the trades table. */
  private void selectOrderOfTrade(int row) {
    talrenex.Position2 trade = ExecReportPanel.execAt(tradesPanel, row);
    Order order = trade == null ? null : panel.orderOf(trade.getOrder());
    if (order != null) {
      panel.selectOrder(order);
    }
  }

  /** The session's selected account may have changed when the page comes to the front. */
  @Override
  public void onActivated(boolean active) {
    super.onActivated(active);
    if (active) {
      accounts.fireChanged();
    }
  }

  /** The filter bar over the orders and trades, which the tab frame shows. */
  @Override
  public PageView getView() {
    return view;
  }

  @Override
  public HotkeyHandler getHotkeyHandler() {
    return hotkeys;
  }

  public HotkeyMgr getHotkeyManager() {
    return getAppContext().getHotkeyManager();
  }

  @Override
  public String getKey() {
    return BLOTTER.getName();
  }

  @Override
  public OrderData getPageContent() {
    return content;
  }

  @Override
  public TabInfo getTabInfo() {
    return BLOTTER;
  }

  /** The blotter is named by the symbol it was opened for; a blotter of every symbol by its kind. */
  @Override
  public String getTitle() {
    String symbol = ((BlotterContent) getContentSettings()).getSymbol();
    return symbol != null ? symbol : Language.get("Blotter");
  }

  /** Shows the orders again. */
  @Override
  public void refresh(boolean async) {
    panel.getTable().refresh(async);
  }

  @Override
  public void onClose(trader.tab.TabFrame parent) {
    super.onClose(parent);
    panel.unregister();
    tradesPanel.unregister();
    entry.dispose();
    content.close();
  }

  /**
   * What the entry panel is given by the page: the page of its table, the page's window for its
   * dialogs, the page's view for the wait cursor, the trading tool Blotter for its tickets, the
   * session's selection and the page's callback.
   */
  private final class EntryHandler implements ClearingActionHandler, ViewHost {
    public Session app() {
      return entryPage;
    }

    public Window getSecDefParent() {
      return SwingUtilities.getWindowAncestor(view);
    }

    public Window getDialogParent() {
      return SwingUtilities.getWindowAncestor(view);
    }

    public ViewHost getView() {
      return this;
    }

    public String getTradingTool() {
      return "Blotter";
    }

    public ClearingCallbackImpl getCallback() {
      return callback;
    }

    public SelectionModel getSelectionModel() {
      return getAppContext().getSelectionManager().getSelection();
    }

    public int getViewIndex() {
      return viewIndex;
    }

    public void setViewIndex(int index) {
      viewIndex = index;
    }

    public void setCursor(Cursor cursor) {
      view.setCursor(cursor);
    }

    public String getTitle() {
      return BlotterPage.this.getTitle();
    }
  }

  /** The component that shows a blotter page. */
  private static final class View extends JPanel implements PageView {
    View() {
      super(new BorderLayout());
    }
  }

  /**
   * The account whose trades a blotter page lists: the session's selected account, and every
   * account while none is selected.
   */
  public static class AccountModel {
    private final java.util.List listeners = new java.util.ArrayList();

    public String getSelectedAccount() {
      return AppContext.getInstance().getSelectedAccount();
    }

    /** Whether the trades of every account are listed together. */
    public boolean isConsolidated() {
      return getSelectedAccount() == null;
    }

    public void addListener(ConfigListener listener) {
      listeners.add(listener);
    }

    public void removeListener(ConfigListener listener) {
      listeners.remove(listener);
    }

    void fireChanged() {
      for (int i = 0; i < listeners.size(); i++) {
        ((ConfigListener) listeners.get(i)).configurationChanged();
      }
    }
  }
}
