package jclient;

import jclient.status.WindowRegistry;

public class BaseWindow extends UpdateContext
{
  private WindowRegistry getClientSettings() { return getClientContext() == null ? null : getClientContext().getStatusModel(); }

  private final belvalio.WindowConfiguration windowSettings = new belvalio.WindowConfiguration();

  /**
   * A window of the client's own context, listed under the category; it has no window-level
   * services, so it is not tracked.
   */
  public BaseWindow(AppContext client, String title, trader.common.IconCatalog icon, trader.common.ControlState category) {
    this((ClientContext) null, title, null, icon, category);
    setIcon(icon);
  }

  public BaseWindow(ClientContext context, String message, trader.common.IconCatalog icon) {
    this(context, message, icon, trader.common.ControlState.DEFAULT);
  }

  public BaseWindow(ClientContext context, String message, trader.common.IconCatalog description, trader.common.ControlState controlState) {
    this(context, message, null, description, controlState);
  }

  public BaseWindow(ClientContext context, String title, String description, trader.common.IconCatalog icon) {
    this(context, title, description, icon, trader.common.ControlState.DEFAULT);
  }

  public BaseWindow(ClientContext context, String title, String description, trader.common.IconCatalog icon, trader.common.ControlState icon2) {
    super(context, title, description, icon, icon2);
    // Every constructor chains here, so every window gets this listener.
    addWindowListener(new WindowStateAdapter(this));
  }

  /** The place and size the window had when its state was last saved. */
  private java.awt.Rectangle savedBounds;

  /** The stored configuration of the window: whether it was open, and its contents. */
  public belvalio.WindowConfiguration getWindowSettings() {
    return windowSettings;
  }

  public belvalio.WindowConfiguration getConfiguration() {
    return windowSettings;
  }

  public void setWindowTitle(String title) {
    setTitle(title);
  }

  /** The size of a window that has no saved state; subclasses give their own. */
  public java.awt.Dimension getDefaultSize() {
    return getPreferredSize();
  }

  /** Called once the content is built: the window takes its saved or default size. */
  protected void initWindow() {
    restoreState();
  }

  /** The configuration takes the window's present place and size. */
  public void updateConfiguration() {
    if (isDisplayable())
      savedBounds = getBounds();
  }

  public void saveState() {
    updateConfiguration();
  }

  /** Back to the place and size last saved, or to the default size. */
  public void restoreState() {
    if (savedBounds != null)
      setBounds(savedBounds);
    else
      setSize(getDefaultSize());
  }

  /** The content pane as the window made it; the header and status bar sit around it. */
  private java.awt.Container body;

  /** Puts the header on top of the window, above its content. */
  public void install(javax.swing.JComponent header) {
    frame().add(header, java.awt.BorderLayout.NORTH);
  }

  /** Puts the status bar at the foot of the window, below its content. */
  public void install(StatusArea statusBar) {
    frame().add(statusBar, java.awt.BorderLayout.SOUTH);
  }

  /** The panel around the content, made on the first install: the content stays in its center. */
  private java.awt.Container frame() {
    if (body == null) {
      body = super.getContentPane();
      javax.swing.JPanel outer = new javax.swing.JPanel(new java.awt.BorderLayout());
      outer.add(body, java.awt.BorderLayout.CENTER);
      setContentPane(outer);
    }
    return super.getContentPane();
  }

  @Override
  public java.awt.Container getContentPane() {
    return body != null ? body : super.getContentPane();
  }

  public void setIcon(trader.common.IconCatalog icon) {
    if (icon != null)
      setIconImage(icon.getImage());
  }

  @Override
  public void setVisible(boolean isVisible) {
    // The finally block still unregisters when hiding, even if super.setVisible throws.
    try {
      super.setVisible(isVisible);
    } finally {
      if (!isVisible)
        unregisterWindow();
    }
  }

  /**
   * Trading menus, and windows whose context has no registry, are never tracked.
   */
  private boolean isTrackable()
  {
	  return (getClientSettings() != null) && (!(this instanceof TradingMenu));
  }

  protected void registerWindow() {
    if (!isTrackable())
      return;
    getClientSettings().register(this);
  }

  /**
   * Unregisters only once actually hidden, so a visible window stays registered.
   */
  protected void unregisterWindow() {
    if ((isTrackable()) && (!isVisible()))
      getClientSettings().unregister(this);
  }
}
