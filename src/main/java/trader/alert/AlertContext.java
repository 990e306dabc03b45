package trader.alert;

import jclient.AppContext;

import pelbetec.AlertHotkeyMgr;

import trader.action.ActionContext;
import trader.alert.action.NewAlertAction;
import trader.alert.config.AlertsConfig;
import trader.alert.data.Alert;
import trader.alert.data.AlertList;
import trader.alert.data.AlertRepository;
import trader.alert.detail.AlertException;
import trader.alert.manager.AlertManagerPanel;
import trader.alert.manager.AlertTable;
import trader.alert.manager.ManagerActions;

/**
 * Context data common for all alerts editor panels/dialogs
 */
public class AlertContext implements ActionContext {

  private final AppContext client;
  /**
   * Set by AlertFrame's constructor and null before that. The tab and manager delegates below need
   * it set.
   */
  private AlertFrame frame;


  /**
   * @return the client
   */
  public AppContext getClient () {
    return client;
  }

  /**
   * @return the frame
   */
  public AlertFrame getFrame () {
    return frame;
  }

  /**
   * The content provider that the manager table keeps its column profile in: the frame.
   */
  public belvalio.IContentProvider getProfile () {
    return frame;
  }

  /**
   * @param frame the frame to set
   */
  public void setFrame (AlertFrame frame) {
    this.frame = frame;
  }

  public AlertHotkeyMgr getHotkeyMgr () {
    return getConfig().getHotkeyMgr();
  }

  public AlertsConfig getConfig () {
    return client.getAlertsConfig();
  }

  /**
   * The repository belongs to the factory, so alerts outlive any single frame and context.
   */
  public AlertRepository getAlertData () {
    return getClient().getFactories().getAlertFrameFactory().getRepository();
  }

  public AlertList getAlertSource () {
    return getAlertData().getAlerts();
  }

  /**
   * Valid only after the frame is built, since the tabs are reached through it.
   */
  public AlertTabs getTabs () {
    return frame.getTabs();
  }

  public ManagerActions getAlertManager () {
    return getManager().getActions();
  }

  public AlertTable getAlertLists () {
    return getManager().getTable();
  }

  public AlertFrameFactory getAlertStore () {
    return getClient().getFactories().getAlertFrameFactory();
  }

  public NewAlertAction getFrameActions () {
    return frame.getNewAlertAction();
  }

  private AlertManagerPanel getManager () {
    return getTabs().getManager();
  }


  /**
   * Delegate to tab pane
   */
  public void reportException (AlertException e) {
    getTabs().reportException(e);
  }

  /**
   * Delegate to tabs
   */
  public void showAlert (Alert alert) {
    getTabs().showAlert(alert);
  }


  /**
   * Removes alert from repository; the server forgets it
   */
  public void removeAlert (Alert exAlert) {
    getClient().getServices().getAlertService().cancel(getClient(), exAlert);
    getAlertData().remove(exAlert);
  }


  /**
   * Constructor 
   */
  public AlertContext (AppContext client) {
    this.client = client;
    // The frame registers itself here through setFrame, so the new instance is not kept.
    new AlertFrame(this);
  }


  /**
   * Delegate to alert tabs  
   */
  public void refreshAlerts () {
    getTabs().refreshAlerts();
  }



}
