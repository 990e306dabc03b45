package jclient;

import jclient.status.WindowRegistry;

public class BaseWindow extends UpdateContext
{
  private WindowRegistry getClientSettings() { return getClientContext().getStatusModel(); }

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
