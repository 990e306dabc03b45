/*
 * Securities lending tab. The constructor turns on the feature it needs, installs basket hotkeys
 * and replaces the given content with a portfolio page. That page's table becomes the selection
 * source and the panel's table. The page is registered in the context's order data list while the
 * tab is open; close removes it and disposes the selection registration and the panel. The popup
 * menu is built on the first request and reused afterwards.
 */
package feature.slb;

import feature.selector.MenuHelper;
import feature.selector.SelectorFeature;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.OrderData;
import jclient.SlbPanel;
import jclient.TableView;
import jclient.page.PortfolioPage;

import pelbetec.HotkeyMgr;

import belvalio.AbstractContent;

import portfolio.PortfolioKind;

import trader.action.TabAction;
import trader.common.IconCatalog;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.tab.BaseTab;
import trader.tab.PageView;
import trader.tab.TabFrame;

public class SlbTab extends BaseTab {
  private final SlbPanel m_panel;

  @Override
  public HotkeyHandler getHotkeySet() {
    return m_hotkeys;
  }

  @Override
  public HotkeyMgr getHotkeyManager() {
    return context.getHotkeyManager();
  }

  @Override
  public TabAction createTabAction(Runnable callback) {
    return null;
  }

  @Override
  public Icon getIcon() {
    return IconCatalog.yh.getIcon();
  }

  @Override
  public Icon getActiveIcon() {
    return IconCatalog.yh.getActiveIcon();
  }

  public SlbConfig getSlbConfig() {
    // Reads the config from the context on each call instead of keeping a reference.
    return getContext().getSlbConfig();
  }

  @Override
  public SlbConfig getConfig() {
    return getSlbConfig();
  }

  /**
   * The orders of the tab are those its portfolio page lists.
   */
  public OrderData getOrderSource() {
    // Returns the portfolio page set in the constructor, not the content passed to it.
    return getContent();
  }

  /**
   * The button bars shown by the tab's panels; a panel adds its bar when it builds it.
   */
  public List getButtonBars() {
    return m_buttonBars;
  }

  @Override
  public boolean hasButtonBar() {
    return true;
  }

  @Override
  public boolean isLinkable() {
    return false;
  }

  @Override
  public boolean isPrintable() {
    return false;
  }

  @Override
  public PageView getView() {
    return m_panel;
  }

  /**
   * This tab supplies no toolbar, menu bar or tab action, and callers get null for each.
   */
  @Override
  public JToolBar getToolBar() {
    return null;
  }

  @Override
  public JMenuBar getMenuBar() {
    return null;
  }

  SlbTab(AppContext context, AbstractContent content, PortfolioKind portfolioKind) {
    super(context, content, TabKind.SECURITIES_LENDING);
    // Activates the selector feature before anything else is set up.
    context.getFeatureSelector().activate(SelectorFeature.Qc);
    // Hotkeys go to the basket panel, which transmits staged orders through the tab's settings.
    m_hotkeys = new SlbBasketPanel(this, context, OrderSource2.SLB_PAGE, this);
    // Replaces the content given to the base constructor, so later getContent calls return this
    // page.
    setContent(new PortfolioPage(portfolioKind));

    // Reuses the page's own table when it has one; otherwise a table is created for the page.
    CustomTable table = getContent().getTable() != null ? getContent().getTable() : CustomTable.create(getContent());
    // Makes the page's orders visible to the context until close removes them.
    context.getOrderDataList().add(getContent());
    // The table's rows (a lot row among them) are the selection the menus act on while it has the focus.
    m_selection = context.getSelectionManager().register(table);
    // Created last, because it needs the finished table.
    m_panel = new SlbPanel(this, table);
  }

  @Override
  public void close(TabFrame frame) {
    // Deregistration happens before the base close; the selection registration and the panel are
    // disposed after it.
    context.getOrderDataList().remove(getContent());
    super.close(frame);
    m_selection.dispose();
    m_panel.dispose();
  }

  @Override
  public void applyLayout() {
    m_panel.refreshSplit();
  }
  
  @Override
  public JPopupMenu getPopupMenu() {
    // Later calls return the menu built on the first call.
    if (m_popupMenu != null) {
      return m_popupMenu;
    }
    
    // Build the table popup menu on first use
    final TableView view = AppContext.getMainWindow();
    m_popupMenu = new JPopupMenu();
    m_popupMenu.add(view.getActions().getRenameAction());
    m_popupMenu.addSeparator();
    m_popupMenu.add(view.getActions().getMoveLeftAction());
    m_popupMenu.add(view.getActions().getMoveRightAction());
    m_popupMenu.add(view.getActions().getDetachAction());
    m_popupMenu.add(view.getActions().getCloseAction());
    
    // Installs the feature menus after the fixed window actions, then refreshes those actions.
    AppContext.getInstance().getFeatures().getMenus().install(m_popupMenu, new MenuHelper());
    view.getActions().updateActions();
    return m_popupMenu;
  }

  /**
   * Gives package classes such as SlbBasketPanel access to the tab's settings view.
   */
  static TableView settingsOf(SlbTab tab) {
    return tab.settings;
  }
  
  private final HotkeyHandler m_hotkeys;
  private final trader.common.RowFilter m_selection;
  /**
   * Panels add their bars here as they build them; getButtonBars returns this list itself.
   */
  private final List m_buttonBars = new ArrayList();
  private JPopupMenu m_popupMenu;
}
