/*
 * What a window needs from its client: window settings, the WindowRegistry that BaseWindow
 * registers with, enabled, visible and active state, component wrapping, and a title.
 */
package jclient;

import jclient.status.WindowRegistry;
import belvalio.WindowsSettings;
import veldaren.Wrapper;

public interface ClientContext
{
  public abstract WindowsSettings getWindowsSettings();

  public abstract WindowRegistry getStatusModel();

  public abstract boolean isEnabled();

  public abstract boolean isVisible();

  public abstract boolean isActive();

  public abstract Wrapper wrap(Wrapper component);

  public abstract String getTitle();
}
