/*
 * Manages the frame's tab pane: the manager panel is added first and stays open, and each alert
 * opened through showAlert gets an AlertDetailView tab, with an existing tab for the same alert
 * reused. Visitor objects passed to forEachTab apply fonts, enablement, refreshes, state and
 * teardown to every detail tab, while the manager table gets the matching call directly.
 * registerListeners and unregisterListeners are meant as a pair; the latter also disposes all
 * detail tabs, drops alerts still marked new and leaves context null.
 */
package trader.alert;

import feature.messages.ConfirmMessages;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import jclient.popup.BasePopupMenu;

import veldaren.JtsTabbedPane;

import jutils.ToolbarSettings;

import trader.action.TradeAction;
import trader.alert.action.AlertSelector;
import trader.alert.data.Alert;
import trader.alert.data.AlertCollectionListener;
import trader.alert.data.AlertRepository;
import trader.alert.detail.AlertDetailView;
import trader.alert.detail.AlertException;
import trader.alert.manager.AlertManagerPanel;
import trader.common.tag.Tags;
import trader.common.traverse.TraverseMode;

/**
 * Tabbed pane holding the alert manager tab and one detail tab for each
 * opened alert
 * 
 * @see AlertManagerPanel
 * @see AlertDetailView
 */
public class AlertTabs {

  AlertContext context;
  private final JtsTabbedPane tabPane;
  private AlertManagerPanel managerPanel;
  private final TradeAction closeAction;
  /**
   * One shared listener is added to every alert that gets a tab and removed from all repository
   * alerts at teardown; the second constructor argument is ignored.
   */
  private final AlertUpdateListener tabListener = new AlertUpdateListener(this, null);
  private final ChangeListener changeListener;
  private final AlertCollectionListener dataListener;

  private final BasePopupMenu closePopup;
  private final BasePopupMenu updatePopup;

  /**
   * Matches detail tabs whose alert is modified; used by hasUnsavedAlerts.
   */
  public static final TabPredicate unsavedFilter = new UnsavedTabFilter();


  /**
   * @return the tabPane
   */
  public JTabbedPane getTabPane () {
    return tabPane;
  }


  /**
   * @return the managerPanel
   */
  public AlertManagerPanel getManager () {
    return managerPanel;
  }


  /**
   * @return the closeAction
   */
  public TradeAction getCloseAction () {
    return closeAction;
  }


  AlertRepository getAlertData () {
    return context.getAlertData();
  }


  public AlertTabs (AlertContext context, TradeAction frameCloseAction) {
    this.context = context;
    closeAction = new CloseTabAction(this, Tags.CLOSE_TAB);
    tabPane = new JtsTabbedPane(context.getFrame(), JtsTabbedPane.DEFAULT_STYLE, closeAction) {

      // Index bounds are checked first so out-of-range indices return false instead of reaching
      // getComponentAt.
      @Override public boolean isCloseDelegateEnabled (int idx) {
        // only alert detail tabs can be closed
        return idx > -1 && idx < getTabCount() && getComponentAt(idx) instanceof AlertDetailView;
      }

    };
    // Added first, so the manager panel sits at index 0 before any detail tab.
    managerPanel = new AlertManagerPanel(context);
    tabPane.add(Tags.ALERTS.getText(), managerPanel);

    closePopup = new ClosePopup(this);
    closePopup.addItem(closeAction.createMenuItem());
    changeListener = new TabChangeListener(this);
    // Offers the frame close item and is enabled only while the manager tab is selected.
    updatePopup = new TabSelectedPopup(this);
    updatePopup.addItem(frameCloseAction.createMenuItem());
    dataListener = new AlertDataListener(this);
    // The manager tab starts selected, so this initially disables the close-tab action.
    updateCloseAction();
  }


  /**
    * Close currently selected alert tab
    */
  void closeSelectedTab () {
    if (!(tabPane.getSelectedComponent() instanceof AlertDetailView)) {
      ToolbarSettings.logError("can't close non-alert tabs");
      return;
    }
    AlertDetailView tab = (AlertDetailView) tabPane.getSelectedComponent();
    Alert alert = tab.getAlert();
    // A modified alert is only closed after confirmation; an alert still flagged new is also
    // removed from the repository once its tab closes.
    boolean perform = true;
    if (alert.isModified()) {
      perform = ConfirmMessages.CLOSE_MODIFIED_ALERT.confirm(context.getFrame());
    }
    if (perform) {
      closeTab(tab);
      if (alert.isNew()) {
        getAlertData().remove(alert);
      }
    }
  }


  /**
    * Closes given alert tab
    */
  void closeTab (AlertDetailView tab) {
    tab.stopEditing();
    tabPane.remove(tab);
    tab.dispose();
  }



  boolean isManagerNotSelected () {
    return tabPane.getSelectedComponent() != managerPanel;
  }


  public void registerListeners () {
    closePopup.register(tabPane, TraverseMode.DEFAULT);
    updatePopup.register(tabPane, TraverseMode.DEFAULT);
    tabPane.addChangeListener(changeListener);
    managerPanel.registerListeners();
    getAlertData().addListener(dataListener);
  }

  /**
   * Clean up resources
   */
  public void unregisterListeners () {
    closePopup.unregister();
    updatePopup.unregister();
    tabPane.removeChangeListener(changeListener);
    managerPanel.unregisterListeners();
    // Disposes every detail tab and removes alerts still marked new from the repository.
    forEachTab(new TabCloser(this));
    // Removed from every repository alert rather than tracking which ones had tabs.
    for (Alert alert : (Iterable<Alert>) getAlertData().getAlerts())
      alert.removeListener(tabListener);
    getAlertData().removeListener(dataListener);
    // After this the instance holds no context, so methods that reach it through context would
    // fail.
    context = null;
  }


  /**
   * Selects tab with alert, opening a new tab if needed
   */
  public void showAlert (Alert alert) {
    AlertDetailView tab = findAlertTab(alert);
    if (tab == null) {
      tab = addTab(alert);
    }
    selectTab(tab);
  }


  private AlertDetailView addTab (Alert alert) {
    AlertDetailView tab = new AlertDetailView(context, alert);
    tabPane.add(alert.getName(), tab);
    alert.addListener(tabListener);
    // Sets the new tab's title and color from the alert.
    updateTab(alert);
    // Opening a tab may need more room, so the frame's height is raised to its minimum.
    context.getFrame().ensureMinHeight();
    return tab;
  }


  /**
   * Selects tab
   */
  private void selectTab (AlertDetailView tab) {
    tabPane.setSelectedComponent(tab);
  }


  void updateCloseAction () {
    closeAction.setEnabled(isManagerNotSelected());
  }



  /**
   * Forces given font for all tabs 
   */
  public void setFont (Font font) {
    forEachTab(new FontSetter(this, font));
    getManager().getTable().setFont(font);
  }

  /**
   * Update enablement status for all detail tabs
   */
  public void setTabsEnabled (boolean enabled) {
    forEachTab(new TabFlagSetter(this, enabled));
    getManager().getTable().setActive(enabled);
  }


  /**
   * Reloads all detail tabs and the manager table
   */
  public void refreshAlerts () {
    forEachTab(new TabRefresher(this));
    getManager().getTable().reload();
  }


  /**
   * Refreshes tabs
   */
  public void refreshTabs () {
    forEachTab(new TabUpdater(this));
    getManager().getTable().restoreState();
  }


  public void refreshTabsFont () {
    forEachTab(new TabsFontRefresher(this));
    getManager().getTable().saveState();
  }


  public boolean hasUnsavedAlerts () {
    return (findTab(unsavedFilter) != null);
  }


  private AlertDetailView findTab (TabPredicate predicate) {
    // Returns the first detail tab in pane order that matches, or null when none does; the manager
    // tab is never tested.
    AlertDetailView res = null;
    for (int idx = 0; idx < tabPane.getTabCount(); idx++) {
      if (tabPane.getComponentAt(idx) instanceof AlertDetailView) {
        AlertDetailView tab = (AlertDetailView) tabPane.getComponentAt(idx);
        if (predicate.matches(tab)) {
          res = tab;
          break;
        }
      }
    }
    return res;
  }


  /**
   * Find alert detail tab
   */
  public AlertDetailView findAlertTab (Alert alert) {
    return findTab(new AlertFinder(this, alert));
  }


  /**
   * Finds index of tab, which contains given panel
   */
  private int indexOfComponent (JComponent comp) {
    int res = -1;
    for (int k = 0; k < tabPane.getTabCount(); k++)
      if (tabPane.getComponentAt(k) == comp) {
        res = k;
        break;
      }
    return res;
  }

  /**
   * Finds index of tab, which contains alert
   */
  private int tabIndexOf (Alert alert) {
    AlertDetailView tab = findAlertTab(alert);
    return (tab != null) ? indexOfComponent(tab) : -1;
  }


  /**
   * Visits detail tabs only, in pane order, skipping the manager panel.
   */
  private void forEachTab (TabVisitor visitor) {
    for (int idx = 0; idx<tabPane.getTabCount();idx++) {
      if (tabPane.getComponentAt(idx) instanceof AlertDetailView) {
        visitor.visit((AlertDetailView) tabPane.getComponentAt(idx));
      }
    }
  }

  /**
   * Shows the alert of the exception, if any, and reports the exception later
   */
  public void reportException (AlertException e) {
    if (e.getAlert() != null)
      showAlert(e.getAlert());
    // Deferred with invokeLater so it runs after the current event, once the alert's tab is shown.
    SwingUtilities.invokeLater(new ExceptionReporter(this, e));
  }


  /**
   * Enable manager tab colors
   */
  public void setManagerTabSelected (boolean selected) {
    int m_tab = indexOfComponent(managerPanel);
    if (m_tab != -1) {
      tabPane.setForegroundAt(m_tab, (selected) ? AlertDetailView.SELECTED_COLOR : AlertDetailView.NORMAL_COLOR);
    } else {
      ToolbarSettings.logError("can't locate manager tab");
    }
  }


  /**
   * Update tab text
   */
  void updateTab (Alert alert) {
    int tab_idx = tabIndexOf(alert);
    // Returns early when the alert has no tab; otherwise the title is the alert name and the color
    // is normal for active alerts, inactive otherwise.
    if (tab_idx != -1) {
      String capt = alert.getName();
      tabPane.setTitleAt(tab_idx, capt);
    } else {
      return;
    }
    tabPane.setForegroundAt(tab_idx, (AlertDetailView.isActive(alert)) ? AlertDetailView.NORMAL_COLOR : AlertDetailView.INACTIVE_COLOR);
  }


  public Alert getSelectedAlert (boolean activeOnly) throws AlertException {
    // Delegates to the selected tab, which is expected to implement AlertSelector, the manager
    // panel included.
    AlertSelector sel = (AlertSelector) tabPane.getSelectedComponent();
    return sel.getSelectedAlert(activeOnly);
  }
}
