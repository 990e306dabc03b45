/*
 * Builds the alert editor window: a header, a toolbar with close and settings buttons, a menu bar,
 * and the tab pane of AlertTabs, all sharing one AlertContext that the frame registers itself
 * into. Listeners for window closing, configuration changes and alert raises are attached at
 * construction and detached in closeFrame, which also disposes the window and clears the factory's
 * context. Closing by the window button or the close action goes through onClose, which asks for
 * confirmation when a detail tab holds unsaved changes and then closes via the factory.
 * Configuration changes toggle menu bar and toolbar visibility.
 */
package trader.alert;

import feature.messages.ConfirmMessages;
import feature.selector.SelectorFeature;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import jclient.AppContext;
import jclient.BaseWindow;

import pelbetec.HotkeyTarget;

import belvalio.IContentProvider;

import veldaren.AppMenuBar;
import veldaren.BaseMenu;
import veldaren.TaggedMenu;

import trader.action.ActionContext;
import trader.action.ActionWindow;
import trader.action.TradeAction;
import trader.alert.action.AlertAction;
import trader.alert.action.AlertActionHandler;
import trader.alert.action.AlertSelector;
import trader.alert.action.AlertTarget;
import trader.alert.action.NewAlertAction;
import trader.alert.config.AlertsConfig;
import trader.alert.data.Alert;
import trader.alert.detail.AlertException;
import trader.common.IconCatalog;
import trader.common.WindowCategory;
import trader.common.WindowHost;
import trader.common.factory.FactoryWindow;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.configuration.data.ConfigListener;

/**
 * Alert frame provides a functionality of creation/maintenance of multiple
 * alert rules
 */
public class AlertFrame extends BaseWindow implements ActionWindow,
  IContentProvider, AlertTarget, FactoryWindow, AlertSelector, WindowHost, HotkeyTarget {

  /**
   * Window title, also passed by AlertFrameFactory to its superclass.
   */
  public static final String TITLE = "Alert Frame";
  /**
   * Serves as the default window size and as the height floor applied by ensureMinHeight when a
   * detail tab opens.
   */
  private static final Dimension MIN_SIZE = new Dimension(770, 710);

  private final AlertContext context;
  private final NewAlertAction newAlertAction;
  private final AlertAction alertAction;
  private final TradeAction closeAction;
  /**
   * Package-private because AlertToolBarPanel reads it directly when rebuilding the toolbar.
   */
  final TradeAction settingsAction;
  private final javax.swing.JComponent toolBar;
  private final AppMenuBar menuBar = new AppMenuBar();
  private final AlertTabs tabs;
  private final WindowAdapter closeListener;
  private final ConfigListener configListener;


  /**
   * @return the context
   */
  public AlertContext getContext () {
    return context;
  }

  public AlertTabs getTabs () {
    return tabs;
  }

  public AlertAction getAlertAction () {
    return alertAction;
  }

  public TradeAction getCloseAction () {
    return closeAction;
  }


  public void showAlert (Alert alert) {
    tabs.showAlert(alert);
  }

  /**
   * Shows the alert in its detail tab.
   */
  public void setAlert (Alert alert) {
    showAlert(alert);
  }


  private AlertsConfig getConfig () {
    return context.getConfig();
  }

  /**
   * Returns the global instance rather than the context's client.
   */
  AppContext getClient () {
    return AppContext.getInstance();
  }

  /**
   * Constructor
   */
  public AlertFrame (AlertContext context) {
    super(AppContext.getInstance(), TITLE, IconCatalog.ALERT, WindowCategory.ALERTS);
    this.context = context;
    this.getClient().getFeatures().activate(SelectorFeature.ALERTS);
    // Registers the frame in the context before AlertTabs is built, because AlertTabs builds its
    // tab pane with context.getFrame().
    this.context.setFrame(this);
    this.alertAction = new AlertAction(context);
    this.newAlertAction = new NewAlertAction(context);
    this.closeAction = new CloseFrameAction(this, Tags.CLOSE, IconCatalog.CLOSE);
    this.settingsAction = new SettingsAction(this, Tags.SETTINGS, IconCatalog.SETTINGS);
    this.tabs = new AlertTabs(context, closeAction);
    install(getClient().createHeader(Tags.ALERTS.getText()));
    // Created after the tabs and before buildMenus, which places this toolbar in the content pane.
    this.toolBar = new AlertToolBarPanel(this, Tags.ALERTS);

    buildMenus();

    // Runs after buildMenus so the manager table exists when refreshTabs restores its state.
    restoreState();
    install(getClient().createStatusBar());
    closeListener = new AlertFrameCloseListener(this);
    configListener = new ConfigChangeListener(this);
    // The window button does not close the frame by itself; AlertFrameCloseListener routes it to
    // onClose, which can be declined.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    registerListeners();
  }


  /**
   * @return the newAlertAction
   */
  public NewAlertAction getNewAlertAction () {
    return newAlertAction;
  }

  private void registerListeners () {
    addWindowListener(closeListener);
    tabs.registerListeners();
    getConfig().addListener(configListener);
    Alert.addRaiseListener(alertAction);
  }

  private void unregisterListeners () {
    removeWindowListener(closeListener);
    tabs.unregisterListeners();
    getConfig().removeListener(configListener);
    Alert.removeRaiseListener(alertAction);
    // Besides undoing each step of registerListeners, the new-alert action is released here.
    newAlertAction.release();
  }


  void onClose () {
    boolean proceed = true;
    if (tabs.hasUnsavedAlerts()) {
      proceed = ConfirmMessages.CLOSE_MODIFIED_ALERTS.confirm(context.getFrame());
    }

    if (proceed) {
      // Closing goes through the factory with update false, so the window's open flag is stored as
      // false.
      context.getAlertStore().closeWindow(false);
    }
  }


  private void buildMenus () {
    JPanel pnl = new JPanel();
    pnl.setLayout(new BoxLayout(pnl, BoxLayout.PAGE_AXIS));
    pnl.add(tabs.getTabPane());

    BaseMenu menuFile = new TaggedMenu("File");
    menuFile.add(closeAction.createMenuItem());
    menuFile.updateItems();

    BaseMenu menuAlerts = new TaggedMenu(Tags.ALERTS);
    menuAlerts.add(tabs.getCloseAction());
    menuAlerts.updateItems();

    TaggedMenu menuSettings = new TaggedMenu(Tags.SETTINGS);
    getConfig().fillMenu(menuSettings);

    menuBar.add(menuFile);
    menuBar.add(menuAlerts);
    menuBar.add(menuSettings);
    setJMenuBar(menuBar);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(toolBar, BorderLayout.NORTH);
    getContentPane().add(pnl, BorderLayout.CENTER);
    // Applies the configured visibility of menu bar and toolbar right after they are added.
    onConfigurationChanged();
  }


  /**
   * Updates GUI components based on current configuration 
   */
  void onConfigurationChanged () {
    menuBar.setVisible(getConfig().isMenuBarVisible());
    toolBar.setVisible(getConfig().isToolBarVisible());
    validate();
    repaint();
  }



  @Override public Dimension getDefaultSize () {
    return MIN_SIZE;
  }

  @Override public void saveState () {
    super.saveState();
    // Also saves the manager table's state via refreshTabsFont.
    tabs.refreshTabsFont();
  }

  @Override public void restoreState () {
    super.restoreState();
    tabs.refreshTabs();
  }

  public void ensureMinHeight () {
    Dimension dim = context.getFrame().getSize();
    if (dim.height < MIN_SIZE.height) {
      // Grows the height to exactly MIN_SIZE.height and keeps the width, e.g. 900x500 becomes
      // 900x710.
      dim = new Dimension(dim.width, dim.height + MIN_SIZE.height - dim.height);
      context.getFrame().setSize(dim);
    }
  }


  public ActionContext getActionContext () {
    return context;
  }

  // IContentProvider: the state kept by the tables and panels of the frame

  private final java.util.Map settingsStore = new java.util.HashMap();
  private final belvalio.PanelRegistry panelRegistry = new belvalio.PanelRegistry();
  private final belvalio.TagRegistry tagRegistry = new belvalio.TagRegistry();

  public java.util.Map getSettingsStore () {
    return settingsStore;
  }

  public belvalio.PanelRegistry getPanelRegistry () {
    return panelRegistry;
  }

  public belvalio.TagRegistry getTagRegistry () {
    return tagRegistry;
  }


  public AlertActionHandler getAlertActionHandler () {
    return alertAction;
  }


  public void applyVisible (boolean visible) {
    saveState();
    getWindowSettings().setOpen(visible);
  }

  public void closeFrame (boolean update) {
    if (update) {
      // With update set, the stored open flag follows the current visibility; without it the flag
      // is false.
      update = isVisible();
    }
    applyVisible(update);
    unregisterListeners();
    dispose();
    // Clearing the factory's context makes the next createWindow build a fresh context and frame.
    context.getAlertStore().resetContext();
  }


  public void onActivate () {

  }



  public void applyFont (Font font) {
    tabs.setFont(font);
  }

  public void setTabsFlag (boolean enable) {
    tabs.setTabsEnabled(enable);
  }


  @Override public Alert getSelectedAlert (boolean activeOnly) throws AlertException {
    return tabs.getSelectedAlert(activeOnly);
  }


  public HotkeyHandler getHotkeyHandler () {
    // Hotkeys for this window are handled by the new-alert action.
    return getNewAlertAction();
  }

}
