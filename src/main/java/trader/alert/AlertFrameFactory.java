package trader.alert;

import jclient.BaseWindow;

import trader.alert.data.AlertRepository;
import trader.common.factory.FactoryWindow;
import trader.common.factory.FrameFactory;

/**
 * Manages lifecycle of editor frames and their contexes
 */
public class AlertFrameFactory extends FrameFactory {

  /**
   * Created once per factory, so it outlives frames and contexts.
   */
  private final AlertRepository repository = new AlertRepository(false);
  private AlertContext context;


  /**
   * @return the repository
   */
  public AlertRepository getRepository () {
    return repository;
  }


  /**
   * Constructor
   */
  public AlertFrameFactory () {
    super(AlertFrame.TITLE);
  }


  /**
   * Clears context
   */
  public synchronized void resetContext () {
    context = null;
  }


  /**
   * The first call builds the context and frame. Later calls reuse the frame, restoring its saved
   * state only if it is hidden.
   */
  public synchronized BaseWindow createWindow () {
    if (context == null) {
      context = new AlertContext(getClient());
      // the alerts the server kept from earlier sessions join the repository as they come
      getClient().getServices().getAlertService().requestAlerts(getClient(), repository);
      return getWindow();
    }
    AlertFrame frm = context.getFrame();
    if (!frm.isVisible())
      context.getFrame().restoreState();
    return getWindow();
  }


  /**
   * Stays in use while any alert is active, even with no frame open.
   */
  public synchronized boolean isCreated () {
    return context != null;
  }

  /**
   * Builds the context and frame if needed.
   */
  public void create () {
    createWindow();
  }

  /**
   * The frame, or null before the first createWindow and after resetContext.
   */
  public synchronized AlertFrame getFrame () {
    return (context != null) ? context.getFrame() : null;
  }

  public synchronized BaseWindow getWindow () {
    return getFrame();
  }

  /**
   * Closes the frame, if any; with update set its open flag follows its visibility.
   */
  public void closeWindow (boolean update) {
    AlertFrame frame = getFrame();
    if (frame != null)
      frame.closeFrame(update);
  }

  @Override protected boolean isInUse () {
    return repository.hasActiveAlerts() || super.isInUse();
  }


  @Override public synchronized void showWindow () {
    createWindow();
    context.getFrame().setVisible(true);
  }


  @Override public FactoryWindow getFactoryWindow () {
    // Null before the first createWindow and again after resetContext.
    return (context != null) ? context.getFrame() : null;
  }

}
